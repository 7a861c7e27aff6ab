/*
 * Gives each screen a data binding and a view model wired to each other. onCreate inflates the
 * layout through the binding, takes the subclass's view model or builds one from the generic type
 * with a ViewModelProvider, sets it as a layout variable and adds it as a lifecycle observer. From
 * then on the view model drives the screen only through the events of its UIChangeLiveData, which
 * this class turns into a progress dialog, activity starts, finishing, back presses and keyboard
 * hiding. viewModelClass and createViewModel are package-static so that BaseFragment reuses the
 * same lookup and creation.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import me.goldze.mvvmhabit.utils.loading.ProgressLoading;

/**
 * MVVM activity base. onCreate runs the template initParam, binding + view model,
 * registorUIChangeLiveDataCallBack, initData, initViewObservable. The view model class is the
 * second type argument unless initViewModel returns one.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    /**
     * Created on the first showDialog and reused after that; dismissed in onDestroy so a showing
     * dialog is not left on a destroyed activity.
     */
    private ProgressLoading dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        // Must run before registorUIChangeLiveDataCallBack, which reads viewModel, so initData and
        // initViewObservable can rely on both binding and viewModel being set.
        initViewDataBinding(savedInstanceState);
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            // The provider is keyed to this activity's ViewModelStore, so after a configuration
            // change it returns the surviving instance instead of a new one;
            // AndroidViewModelFactory builds it through a constructor taking only the Application,
            // so a subclass needs one.
            viewModel = (VM) createViewModel(this, viewModelClass(getClass()), getApplication());
        }
        int variableId = initVariableId();
        // 0 skips setVariable, for layouts that declare no view model variable.
        if (variableId != 0) {
            binding.setVariable(variableId, viewModel);
        }
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding.setLifecycleOwner(this);
        // Lets the view model's @OnLifecycleEvent methods run. Because the activity is already
        // inside onCreate, the newly added observer is brought up to date and receives ON_CREATE,
        // which is where it may register with EventBus.
        getLifecycle().addObserver(viewModel);
    }

    /**
     * Finds the view model class: the second type argument of the nearest parameterized
     * superclass, else BaseViewModel.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModel> viewModelClass(Class<?> cls) {
        // Walks up from the concrete class because the direct superclass may be a non-generic
        // subclass of BaseActivity; the loop stops at Object or at a null superclass.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 1) {
                    // A parameterized argument such as FooViewModel<Bar> is reduced to its raw
                    // class, and a type variable is not a Class, so it is skipped and the search
                    // goes on upward. For MainActivity extends BaseActivity<MainBinding,
                    // MainViewModel> the first step yields MainViewModel.
                    Type arg = args[1] instanceof ParameterizedType ? ((ParameterizedType) args[1]).getRawType() : args[1];
                    if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<? extends BaseViewModel>) arg;
                    }
                }
            }
        }
        // Fallback when no concrete view model class argument is found, such as for a raw
        // subclass.
        return BaseViewModel.class;
    }

    /**
     * Shared with BaseFragment; owner decides the scope, so an activity and a fragment that each
     * pass themselves get separate instances.
     */
    static BaseViewModel createViewModel(ViewModelStoreOwner owner, Class<? extends BaseViewModel> cls, Application app) {
        return new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(cls);
    }

    /**
     * Observes the view model's UI requests. Subclasses that override it call super.
     */
    protected void registorUIChangeLiveDataCallBack() {
        // The observers are bound to this activity's lifecycle, so requests arrive only while it
        // is at least started, and they are removed when it is destroyed.
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, v -> showDialog());
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        // The keys are the ones BaseViewModel fills; BUNDLE is absent when no bundle was given, so
        // get returns null and no extras are added.
        uc.startActivityEvent.observe(this, params ->
                startActivity((Class<?>) params.get(BaseViewModel.CLASS), (Bundle) params.get(BaseViewModel.BUNDLE)));
        uc.startContainerActivityEvent.observe(this, params ->
                startContainerActivity((String) params.get(BaseViewModel.CANONICAL_NAME), (Bundle) params.get(BaseViewModel.BUNDLE)));
        uc.finishEvent.observe(this, v -> finish());
        uc.onBackPressedEvent.observe(this, v -> onBackPressed());
        uc.hideKeyboardEvent.observe(this, v -> hideKeyboard());
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressLoading(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * putExtras copies every entry of the bundle into the intent, so the target reads them as
     * separate extras, unlike startContainerActivity, which passes the bundle as one extra.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // ContainerActivity instantiates the fragment from this name and gives it the bundle as
        // its arguments.
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view, the decor view's window token is used so that the call still
        // targets this window.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog does not stay on the window of the activity being
        // destroyed.
        dismissDialog();
        super.onDestroy();
    }

    public void initParam() {
    }

    /**
     * @return the layout id of this screen
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * @return the BR id of the view model variable, or 0 for none
     */
    public abstract int initVariableId();

    /**
     * Returns the view model to use; null (the default) creates one from the type argument.
     */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
