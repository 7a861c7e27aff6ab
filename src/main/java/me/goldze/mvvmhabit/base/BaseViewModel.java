/*
 * Lets a view model ask its view for UI work without holding a reference to it. Each request
 * method fires or fills one SingleLiveEvent in a lazily created UIChangeLiveData, and the
 * observing BaseActivity or BaseFragment carries the request out. Navigation requests travel as a
 * map keyed by CLASS or CANONICAL_NAME, plus BUNDLE when given. As a lifecycle observer it can
 * also be registered with the default EventBus while its owner is alive.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * View model base. It observes the lifecycle of its activity or fragment and asks the view for
 * UI work (dialogs, navigation, finishing) through the events of {@link UIChangeLiveData}, which
 * BaseActivity/BaseFragment observe.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    /**
     * Keys of the navigation maps; the base activity and fragment read them back.
     */
    public static final String CLASS = "CLASS";
    public static final String CANONICAL_NAME = "CANONICAL_NAME";
    public static final String BUNDLE = "BUNDLE";

    /**
     * Null when built with the one-argument constructor, which AndroidViewModelFactory uses.
     */
    protected M model;
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Lazy and unsynchronized. Every request method ends in LiveData.setValue, which must run on
     * the main thread, so all of them are called from there.
     */
    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showDialog() {
        getUC().showDialogEvent.call();
    }

    public void dismissDialog() {
        getUC().dismissDialogEvent.call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // A new map on every call, so a later request cannot alter one already delivered; without
        // a bundle, the BUNDLE key is simply absent.
        Map<String, Object> params = new HashMap<>();
        params.put(CLASS, clz);
        if (bundle != null) {
            params.put(BUNDLE, bundle);
        }
        getUC().startActivityEvent.setValue(params);
    }

    /**
     * Opens ContainerActivity showing the fragment with this canonical class name.
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(CANONICAL_NAME, canonicalName);
        if (bundle != null) {
            params.put(BUNDLE, bundle);
        }
        getUC().startContainerActivityEvent.setValue(params);
    }

    public void finish() {
        getUC().finishEvent.call();
    }

    public void onBackPressed() {
        getUC().onBackPressedEvent.call();
    }

    public void hideKeyboard() {
        getUC().hideKeyboardEvent.call();
    }

    /**
     * Subclasses with @Subscribe methods return true; they are then registered with the default
     * EventBus from onCreate to onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // EventBus throws on a second registration, hence the isRegistered check; it also throws
        // if useEventBus is true but the class has no @Subscribe method.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregisters whenever registered, regardless of useEventBus. After a configuration change
        // the old owner's ON_DESTROY unregisters, and the new owner's ON_CREATE registers the
        // surviving instance again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One instance per view model, so all observers of one event type share its pending flag. Void
     * events are fired with call, map events with setValue.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Void> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> hideKeyboardEvent = new SingleLiveEvent<>();
    }
}
