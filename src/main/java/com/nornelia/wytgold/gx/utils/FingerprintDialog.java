/*
 * Fingerprint prompt whose text and colour follow a state code. The caller sets the callback and
 * then changes the state with setState; the state is stored, and showState renders it whenever the
 * text view exists, both from onCreateView and from setState. The cancel button calls onCancel and
 * then dismisses, and when a dismissal goes through, onDismiss calls onDialogDismiss, so a cancel
 * gives both callbacks in that order. A success closes the dialog half a second later.
 */
package com.nornelia.wytgold.gx.utils;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelia.wytgold.gx.R;

/**
 * Fingerprint prompt shown while FingerprintUtils waits for the sensor. setState shows the scan
 * result; a success closes the dialog shortly after, unless its screen has gone meanwhile.
 */
public class FingerprintDialog extends DialogFragment {

    /**
     * These are the codes setState accepts; showState treats any other value like STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_SUCCEED = 4;

    private TextView tvState;
    /**
     * Kept apart from the view, so a state set before the view exists is not lost.
     */
    private int state = STATE_NORMAL;
    private OnBiometricPromptDialogActionCallback callback;

    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    public void setOnBiometricPromptDialogActionCallback(OnBiometricPromptDialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and uses the app's dialog style.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fingerprint, container, false);
        tvState = view.findViewById(R.id.tv_state);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        // Shows any state that was set before the view was created.
        showState();
        return view;
    }

    /**
     * 1 waiting, 2 fingerprint not recognised, 3 scanning stopped with an error, 4 recognised. May
     * be called before the view exists; the state is shown once it does.
     */
    public void setState(int state) {
        this.state = state;
        showState();
        if (state == STATE_SUCCEED) {
            // The 500 ms delay leaves the success text on screen before the dialog closes; the
            // fragment manager is checked when the delay ends, not now.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getFragmentManager() != null) {
                        // Allows closing even after the screen's state has been saved, when a
                        // plain dismiss could fail.
                        dismissAllowingStateLoss();
                    }
                }
            }, 500);
        }
    }

    private void showState() {
        // Before onCreateView runs there is nothing to update; the state is shown later from
        // onCreateView.
        if (tvState == null) {
            return;
        }
        switch (state) {
            case STATE_FAILED:
                tvState.setText("指纹不匹配，请重试");
                tvState.setTextColor(getResources().getColor(R.color.risk_warn));
                break;
            case STATE_ERROR:
                tvState.setText("指纹验证失败");
                tvState.setTextColor(getResources().getColor(R.color.risk_warn));
                break;
            case STATE_SUCCEED:
                tvState.setText("指纹验证成功");
                tvState.setTextColor(getResources().getColor(R.color.colorTVMain));
                break;
            // Covers STATE_NORMAL and any code not listed above.
            default:
                tvState.setText("请验证已有指纹");
                tvState.setTextColor(getResources().getColor(R.color.colorTVMain));
                break;
        }
    }

    /** Does nothing once the screen under the dialog is gone (the fragment has no manager left). */
    @Override
    public void dismiss() {
        // Without this check, a dismiss after the screen is gone would reach
        // DialogFragment.dismiss without a fragment manager.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs after the fragment's own dismiss handling.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDialogDismiss();
        }
    }

    public interface OnBiometricPromptDialogActionCallback {
        void onCancel();

        void onDialogDismiss();
    }
}
