/*
 * Holds the toolbar state for a layout: the title, right-hand text and icon, and their
 * visibilities, all as observable fields. The setters write to those fields. The click commands
 * call finish() for back and otherwise the protected hooks, which do nothing unless a subclass
 * overrides them.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 描述：toolbar绑定viewmodel
 */
public class ToolbarBaseViewModel<M extends BaseModel> extends BaseViewModel<M> {

    /**
     * Always points to this object, so toolbar fields can also be reached through this property.
     */
    public ToolbarBaseViewModel toolbarViewModel;

    public ToolbarBaseViewModel(Application application, M model) {
        super(application, model);
        toolbarViewModel = this;
    }

    public ToolbarBaseViewModel(Application application) {
        // Builds the view model with a null model.
        this(application, null);
    }

    //动态的显示标题
    public ObservableField<String> titleText = new ObservableField<>("");
    /**
     * Has a default label but stays hidden until setRightTextVisible is called with View.VISIBLE.
     */
    public ObservableField<String> rightText = new ObservableField<>("更多");
    /**
     * Starts at 0, meaning no icon; getDrawable maps 0 to null.
     */
    public ObservableInt rightIcon = new ObservableInt();
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    /**
     * Starts GONE, so setting an icon alone does not show it.
     */
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);

    public void setTitleText(String title) {

        titleText.set(title);
    }

    public void setRightText(String text) {
        rightText.set(text);
    }

    public void setRightTextVisible(int visibility) {
        rightTextVisibleObservable.set(visibility);
    }

    public void setRightIcon(int resid) {
        rightIcon.set(resid);
    }
    /**
     * Returns null for id 0 rather than looking it up, since 0 names no resource.
     */
    public Drawable getDrawable(int resId) {
        if (resId == 0)
            return null;
        final Drawable right = ContextCompat.getDrawable(getApplication(), resId);
        return right;
    }
    public void setRightIconVisible(int visibility) {
        rightIconVisibleObservable.set(visibility);
    }

    public final BindingCommand backOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // finish() is inherited from BaseViewModel.
            finish();
        }
    });

    public BindingCommand rightTextOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            rightTextOnClick();
        }
    });

    public BindingCommand rightIconOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            rightIconOnClick();
        }
    });

    /**
     * Called by rightTextOnClick; override to handle taps on the right-hand text.
     */
    protected void rightTextOnClick() {

    }

    /**
     * Called by rightIconOnClick; override to handle taps on the right-hand icon.
     */
    protected void rightIconOnClick() {

    }
}
