/*
 * Shows a dialog in the MyDialog style whose content is inflated from dialog_common when the
 * dialog is first created; it cannot be closed by the back key or by a touch outside, so the
 * caller has to dismiss it.
 */
package com.nornelia.wytgold.gx.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelia.wytgold.gx.R;

public class CommonDialog extends AlertDialog {
    private Context context;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvOk;
    private ButtonClickListener mButtonClickListener;

    private String message;
    private String title;

    /**
     * context is kept so onCreate can inflate the layout with it.
     */
    public CommonDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public CommonDialog(String title, String message, Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the root's layout attributes, so the explicit
        // MATCH_PARENT width and WRAP_CONTENT height below supply them.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_common, null, false);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {

    }

    public void setStringMessage(String message) {
        this.message = message;

    }

    public void setStringTitle(String message) {

    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.mButtonClickListener = buttonClickListener;
    }

    public interface ButtonClickListener {
        void buttonClick();
    }
}
