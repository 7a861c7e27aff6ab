/*
 * Binds a MarketWarningViewModel to the market-warning layout in both directions. Each of the six
 * watched view-model fields (descList, warnPriceDown, upSwitch, marketBean, warnPriceUp,
 * downSwitch) owns one bit of mDirtyFlags, and so do the view model itself and a full rebind.
 * onFieldChange and setViewModel set these bits, and requestRebind schedules executeBindings,
 * which snapshots the flags, reads only the dirty values and writes them into the views. Edits in
 * the two EditTexts and flips of the two SwitchButtons travel back through four
 * InverseBindingListeners into the matching MutableLiveData. Every access to mDirtyFlags is done
 * under synchronized(this) so that setting flags and taking the snapshot cannot interleave.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.vm.MarketWarningViewModel;
import com.kyleduo.switchbutton.SwitchButton;
import com.obrerix.ikvstockchart.config.InstConfig;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentMarketWarningBindingImpl extends FragmentMarketWarningBinding {

  /**
   * Both tables are null, so mapBindings fills the 11 binding slots only from the binding tag that
   * each bound view carries.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView10;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final EditText mboundView5;
  @NonNull
  private final SwitchButton mboundView6;
  @NonNull
  private final EditText mboundView7;
  @NonNull
  private final SwitchButton mboundView8;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Copies the current text of mboundView5 into viewModel.warnPriceUp. If no view model or no
    // warnPriceUp LiveData is set, the edit stays only in the view. Setting the value dirties flag
    // 0x10, so the same text is bound back; TextViewBindingAdapter.setText skips text that has not
    // changed.
    @Override
    public void onChange() {
      // Inverse of viewModel.warnPriceUp
      //         is viewModel.warnPriceUp.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.warnPriceUp
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWarnPriceUp = null;
      // viewModel.warnPriceUp != null
      boolean viewModelWarnPriceUpJavaLangObjectNull = false;
      // viewModel
      com.nornelia.wytgold.gx.vm.MarketWarningViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelWarnPriceUp = viewModel.warnPriceUp;

        viewModelWarnPriceUpJavaLangObjectNull = (viewModelWarnPriceUp) != (null);
        if (viewModelWarnPriceUpJavaLangObjectNull) {




          viewModelWarnPriceUp.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Switch counterpart of the text listeners: the checked state of mboundView6 goes into
    // viewModel.upSwitch, with the same two null checks.
    @Override
    public void onChange() {
      // Inverse of viewModel.upSwitch
      //         is viewModel.upSwitch.setValue((boolean) callbackArg_0)
      boolean callbackArg_0 = mboundView6.isChecked();
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.upSwitch
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUpSwitch = null;
      // viewModel.upSwitch != null
      boolean viewModelUpSwitchJavaLangObjectNull = false;
      // viewModel
      com.nornelia.wytgold.gx.vm.MarketWarningViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelUpSwitch = viewModel.upSwitch;

        viewModelUpSwitchJavaLangObjectNull = (viewModelUpSwitch) != (null);
        if (viewModelUpSwitchJavaLangObjectNull) {




          viewModelUpSwitch.setValue(((boolean) (callbackArg_0)));
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Mirrors the warnPriceUp listener for the second EditText, mboundView7, writing into
    // viewModel.warnPriceDown.
    @Override
    public void onChange() {
      // Inverse of viewModel.warnPriceDown
      //         is viewModel.warnPriceDown.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.warnPriceDown
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWarnPriceDown = null;
      // viewModel.warnPriceDown != null
      boolean viewModelWarnPriceDownJavaLangObjectNull = false;
      // viewModel
      com.nornelia.wytgold.gx.vm.MarketWarningViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelWarnPriceDown = viewModel.warnPriceDown;

        viewModelWarnPriceDownJavaLangObjectNull = (viewModelWarnPriceDown) != (null);
        if (viewModelWarnPriceDownJavaLangObjectNull) {




          viewModelWarnPriceDown.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Writes the checked state of mboundView8 into viewModel.downSwitch; the locals are declared
    // in a different order, but the null checks match the other switch.
    @Override
    public void onChange() {
      // Inverse of viewModel.downSwitch
      //         is viewModel.downSwitch.setValue((boolean) callbackArg_0)
      boolean callbackArg_0 = mboundView8.isChecked();
      // localize variables for thread safety
      // viewModel.downSwitch != null
      boolean viewModelDownSwitchJavaLangObjectNull = false;
      // viewModel
      com.nornelia.wytgold.gx.vm.MarketWarningViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.downSwitch
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDownSwitch = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelDownSwitch = viewModel.downSwitch;

        viewModelDownSwitchJavaLangObjectNull = (viewModelDownSwitch) != (null);
        if (viewModelDownSwitchJavaLangObjectNull) {




          viewModelDownSwitch.setValue(((boolean) (callbackArg_0)));
        }
      }
    }
  };

  public FragmentMarketWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree from root and returns 11 views, indexed by their binding
    // tags, for the private constructor to pick out.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentMarketWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observed fields and matches the local ids 0 to 5 used by the registration
    // calls and onFieldChange; slot 9 is passed up as rvDesc.
    super(bindingComponent, root, 6
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The binding tags are needed only to locate views, so each tag is cleared once its view has
    // been captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.EditText) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (com.kyleduo.switchbutton.SwitchButton) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.EditText) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (com.kyleduo.switchbutton.SwitchButton) bindings[8];
    this.mboundView8.setTag(null);
    this.rvDesc.setTag(null);
    // Stores this binding on the root view so that a later bind(view) or
    // DataBindingUtil.getBinding can find it.
    setRootTag(root);
    // Starts the first pass. Without it the views would stay empty and the input listeners
    // unattached until some field changed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. Because every mask in executeBindings contains 0x80, this one
        // bit makes the next pass re-read every value and also install the listeners.
        mDirtyFlags = 0x80L;
    }
    // requestRebind does not bind at once: it schedules executeBindings for a later frame.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 3 returns false, which tells generic callers that this layout has no such
    // variable. A value of the wrong type for id 3 fails the cast with a ClassCastException.
    boolean variableSet = true;
    // 3 is the id of the viewModel variable
    if (3 == variableId) {
      setViewModel((com.nornelia.wytgold.gx.vm.MarketWarningViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.MarketWarningViewModel ViewModel) {
    // The reference is stored before flag 0x40 is set. Every field mask contains 0x40, so the next
    // pass re-reads all six fields and the save command and moves every observer onto the new view
    // model's objects.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    // Tells callbacks registered on this binding that property 3 changed.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings. A true result makes the base class request a rebind, and an unknown slot
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDescList((androidx.databinding.ObservableList<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelWarnPriceDown((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelUpSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelMarketBean((androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.manage.market.MarketBean>) object, fieldId);
      case 4 :
        return onChangeViewModelWarnPriceUp((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelDownSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDescList(androidx.databinding.ObservableList<java.lang.String> ViewModelDescList, int fieldId) {
    // List edits and LiveData updates both arrive with fieldId BR._all, so each handler just sets
    // its own bit, here 0x1 for descList.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelWarnPriceDown(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWarnPriceDown, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUpSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUpSwitch, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Flag 0x8 drives all four price views, so a new MarketBean value redraws the instrument id,
   * last price, change and rate together.
   */
  private boolean onChangeViewModelMarketBean(androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.manage.market.MarketBean> ViewModelMarketBean, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelWarnPriceUp(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWarnPriceUp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDownSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDownSwitch, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A change that arrives during this pass sets
    // a fresh bit and gets its own pass, so it is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MarketWarningViewModel viewModel = mViewModel;
    ObservableList viewModelDescList = null;
    ItemBinding viewModelItemBinding = null;
    MutableLiveData<String> viewModelWarnPriceDown = null;
    String viewModelWarnPriceDownGetValue = null;
    MutableLiveData<Boolean> viewModelUpSwitch_1 = null;
    boolean viewModelUpSwitch = false;
    MutableLiveData<MarketBean> viewModelMarketBean_1 = null;
    MarketBean viewModelMarketBean = null;
    double viewModelMarketBeanUpDown = 0.0;
    double viewModelMarketBeanLast = 0.0;
    String viewModelMarketBeanInstID = null;
    String viewModelMarketBeanFormatUpDownRate = null;
    String viewModelMarketBeanUpDownText = null;
    String viewModelMarketBeanLastText = null;
    int viewModelMarketBeanEqualsComparePrice = 0;
    int viewModelMarketBeanUpDownTextViewColor = 0;
    MutableLiveData<String> viewModelWarnPriceUp = null;
    String viewModelWarnPriceUpGetValue = null;
    MutableLiveData<Boolean> viewModelDownSwitch_1 = null;
    boolean viewModelDownSwitch = false;
    BindingCommand viewModelOnClickSavaSetting = null;

    // 0xff covers all eight bits. When nothing is dirty, every local keeps its default, and the
    // writing blocks below test subsets of the same bits, so they skip as well.
    if ((dirtyFlags & 0xffL) != 0) {


        // Each block tests its own field bit plus 0x40 (view model replaced) and 0x80 (full
        // rebind). For example, setViewModel alone leaves 0x40, and 0x40 & 0xc1 is non-zero, so
        // descList is read again.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.descList
                    viewModelDescList = viewModel.descList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Moves the slot-0 observer onto the current list and drops the old one; with no
                // view model it is passed null and only unregisters.
                updateRegistration(0, viewModelDescList);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.warnPriceDown
                    viewModelWarnPriceDown = viewModel.warnPriceDown;
                }
                // LiveData slots are observed only while the binding has a lifecycle owner.
                // Without one, new values show up only on rebinds caused by other flags.
                updateLiveDataRegistration(1, viewModelWarnPriceDown);


                if (viewModelWarnPriceDown != null) {
                    // read viewModel.warnPriceDown.getValue()
                    viewModelWarnPriceDownGetValue = viewModelWarnPriceDown.getValue();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.upSwitch
                    viewModelUpSwitch_1 = viewModel.upSwitch;
                }
                updateLiveDataRegistration(2, viewModelUpSwitch_1);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.upSwitch.getValue())
                viewModelUpSwitch = ViewDataBinding.safeUnbox(viewModelUpSwitch_1 != null ? viewModelUpSwitch_1.getValue() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.marketBean
                    viewModelMarketBean_1 = viewModel.marketBean;
                }
                updateLiveDataRegistration(3, viewModelMarketBean_1);


                if (viewModelMarketBean_1 != null) {
                    // read viewModel.marketBean.getValue()
                    viewModelMarketBean = viewModelMarketBean_1.getValue();
                }


                // With no bean, the id stays null, the numbers stay 0.0 and the rate stays null.
                // The two NumberUtils calls below still run with those defaults.
                if (viewModelMarketBean != null) {
                    // read viewModel.marketBean.getValue().upDown
                    viewModelMarketBeanUpDown = viewModelMarketBean.upDown;
                    // read viewModel.marketBean.getValue().instID
                    viewModelMarketBeanInstID = viewModelMarketBean.instID;
                    // read viewModel.marketBean.getValue().last
                    viewModelMarketBeanLast = viewModelMarketBean.last;
                    // read viewModel.marketBean.getValue().formatUpDownRate()
                    viewModelMarketBeanFormatUpDownRate = viewModelMarketBean.formatUpDownRate();
                }


                viewModelMarketBeanUpDownText = NumberUtils.formatInstPriceWithOutZero(viewModelMarketBeanInstID, viewModelMarketBeanUpDown, true);
                viewModelMarketBeanLastText = NumberUtils.formatInstPrice(viewModelMarketBeanInstID, viewModelMarketBeanLast, false);
                // The int from equalsComparePrice(last) picks the color; it stays 0 when there is
                // no bean. The one resulting color is applied to the last-price, change and rate
                // views alike.
                if (viewModelMarketBean != null) {
                    // read viewModel.marketBean.getValue().equalsComparePrice(last)
                    viewModelMarketBeanEqualsComparePrice = viewModelMarketBean.equalsComparePrice(viewModelMarketBeanLast);
                }
                // The color is resolved against the context of the layout's root view.
                viewModelMarketBeanUpDownTextViewColor = InstConfig.getUpDownTextViewColor(getRoot().getContext(), viewModelMarketBeanEqualsComparePrice);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.warnPriceUp
                    viewModelWarnPriceUp = viewModel.warnPriceUp;
                }
                updateLiveDataRegistration(4, viewModelWarnPriceUp);


                if (viewModelWarnPriceUp != null) {
                    // read viewModel.warnPriceUp.getValue()
                    viewModelWarnPriceUpGetValue = viewModelWarnPriceUp.getValue();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.downSwitch
                    viewModelDownSwitch_1 = viewModel.downSwitch;
                }
                updateLiveDataRegistration(5, viewModelDownSwitch_1);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.downSwitch.getValue())
                viewModelDownSwitch = ViewDataBinding.safeUnbox(viewModelDownSwitch_1 != null ? viewModelDownSwitch_1.getValue() : null);
        }
        // onClickSavaSetting is a plain field with no observer, so it is re-read only when the
        // view model is replaced or everything is rebound.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClickSavaSetting
                    viewModelOnClickSavaSetting = viewModel.onClickSavaSetting;
                }
        }
    }
    // Each writing block uses the same mask as its read block, so views receive only values
    // computed in this pass.
    if ((dirtyFlags & 0xc8L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, viewModelMarketBeanInstID);
        TextViewBindingAdapter.setText(this.mboundView2, viewModelMarketBeanLastText);
        this.mboundView2.setTextColor(viewModelMarketBeanUpDownTextViewColor);
        TextViewBindingAdapter.setText(this.mboundView3, viewModelMarketBeanUpDownText);
        this.mboundView3.setTextColor(viewModelMarketBeanUpDownTextViewColor);
        TextViewBindingAdapter.setText(this.mboundView4, viewModelMarketBeanFormatUpDownRate);
        this.mboundView4.setTextColor(viewModelMarketBeanUpDownTextViewColor);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

        ViewAdapter.onClickCommand(this.mboundView10, viewModelOnClickSavaSetting, false);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        // Writing back text the user just typed does nothing, because setText returns early when
        // the contents match, which keeps the field from being reset during typing.
        TextViewBindingAdapter.setText(this.mboundView5, viewModelWarnPriceUpGetValue);
    }
    // Only bit 0x80 installs the listeners, so they are attached on the first pass and after any
    // later invalidateAll, not on every field change.
    if ((dirtyFlags & 0x80L) != 0) {

        // Each edit in mboundView5 now reaches mboundView5androidTextAttrChanged, which closes the
        // loop from view to LiveData; the other three calls do the same for their views.
        TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.mboundView6, (CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.mboundView8, (CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelUpSwitch);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView7, viewModelWarnPriceDownGetValue);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelDownSwitch);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // The adapter is set up again whenever descList or itemBinding is re-read; edits to the
        // list dirty only 0x1, so they also reach this call.
        BindingRecyclerViewAdapters.setAdapter(this.rvDesc, viewModelItemBinding, viewModelDescList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): viewModel.descList
      flag 1 (0x2L): viewModel.warnPriceDown
      flag 2 (0x4L): viewModel.upSwitch
      flag 3 (0x8L): viewModel.marketBean
      flag 4 (0x10L): viewModel.warnPriceUp
      flag 5 (0x20L): viewModel.downSwitch
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): null
  flag mapping end*/
}
