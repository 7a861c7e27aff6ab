/*
 * Binding adapters that turn clicks and focus changes of a view into BindingCommand calls, with
 * clicks optionally throttled through RxBinding.
 */
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * Throttled clicks run at most once per second (the first click of the window counts).
     */
    public static final int CLICK_INTERVAL = 1;

    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // Without a command, no listener is set, and any existing click listener stays.
        if (clickCommand == null) {
            return;
        }
        Consumer<Object> onClick = new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                clickCommand.execute();
            }
        };
        if (isThrottleFirst) {
            // throttleFirst passes the first click and drops the rest within the next second:
            // clicks at 0 ms, 400 ms and 1200 ms run the command at 0 and at 1200.
            RxView.clicks(view).throttleFirst(CLICK_INTERVAL, TimeUnit.SECONDS).subscribe(onClick);
        } else {
            // RxView.clicks installs the view's single click listener, so a later binding replaces
            // this one.
            RxView.clicks(view).subscribe(onClick);
        }
    }

    /**
     * Passes each focus change (true when focused) to the command.
     */
    public static void onFocusChangeCommand(View view, final BindingCommand<Boolean> onFocusChangeCommand) {
        // Replaces any existing focus listener; a null command still installs one that does
        // nothing.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeCommand != null) {
                    onFocusChangeCommand.execute(hasFocus);
                }
            }
        });
    }
}
