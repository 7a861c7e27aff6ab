/*
 * Builds a dialog in the MyDialog style from the dialog_normal_layout view. Callers set a title, a
 * message or custom content, up to two buttons and a dismiss callback on the Builder, then call
 * create, which inflates the layout and shows or hides each part according to what was set.
 * Builder setters only store values and return the builder for chaining, so their order does not
 * matter. Texts, visibility and content are fixed when create runs, while the click and dismiss
 * listeners are looked up from the Builder when the event fires. Every visibility change and click
 * is also reported to VdsAgent alongside the normal call.
 */
package com.nornelia.wytgold.gx.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornelia.wytgold.gx.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CustomDialog extends Dialog {

	/**
	 * Defaults to the MyDialog style, the same one create uses.
	 */
	public CustomDialog(Context context) {
		this(context, R.style.MyDialog);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

    /**
     * Called with no arguments whenever a dialog built by the Builder is dismissed, whatever
     * caused the dismissal.
     */
    public interface DismissListener {
        public void setOnDismissListener();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Drawable resource ids for the four sides of the message; 0 means no drawable on that
         * side.
         */
        private int messageCompoundDrawableLeft;
        private int messageCompoundDrawableRight;
        private int messageCompoundDrawableTop;
        private int messageCompoundDrawableBottom;
        /**
         * Gap in pixels between the message text and its drawables, 4 unless overridden.
         */
        private int messageCompoundDrawablePadding = 4;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;
        private DismissListener dismissListener;
        /**
         * Controls only whether an outside touch closes the dialog, true by default; the back key
         * is not affected.
         */
        private boolean canceled = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The resource is resolved once, here, and toString drops any styling the text
            // carries.
            this.message = context.getText(message).toString();
            return this;
        }

        public Builder setMessageCompoundDrawablePadding(int messageCompoundDrawablePadding) {
            this.messageCompoundDrawablePadding = messageCompoundDrawablePadding;
            return this;
        }

        public Builder setMessageCompoundDrawableLeft(int messageCompoundDrawableLeft) {
            this.messageCompoundDrawableLeft = messageCompoundDrawableLeft;
            return this;
        }

        public Builder setMessageCompoundDrawableTop(int messageCompoundDrawableTop) {
            this.messageCompoundDrawableTop = messageCompoundDrawableTop;
            return this;
        }

        public Builder setMessageCompoundDrawableRight(int messageCompoundDrawableRight) {
            this.messageCompoundDrawableRight = messageCompoundDrawableRight;
            return this;
        }

        public Builder setMessageCompoundDrawableBottom(int messageCompoundDrawableBottom) {
            this.messageCompoundDrawableBottom = messageCompoundDrawableBottom;
            return this;
        }

        public Builder setTitle(int title) {
            // The resource text must be plain: getText returns a CharSequence, and the cast
            // succeeds only when that value is a String.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceled = cancel;
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog, so one Builder can produce
         * several independent dialogs; the dialog is returned without being shown.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化dialog
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.MyDialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            // 设置外点击是否有效
            dialog.setCanceledOnTouchOutside(canceled);

            // 设置 title
            TextView titleView = layout.findViewById(R.id.title);
            // TextUtils.isEmpty treats null and "" alike, so an empty title hides the title view
            // entirely.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) titleView, View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) titleView, View.VISIBLE);
                titleView.setText(title);
            }
            // 确认按钮
            Button positiveButton = layout.findViewById(R.id.positiveButton);
            // The buttons are checked only for null, unlike the title, so an empty string still
            // shows a blank button; a button set with a null listener is shown, but this method
            // attaches no click handler to it.
            if (positiveButtonText != null) {
                positiveButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) positiveButton, View.VISIBLE);
                positiveButton.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The listener receives the dialog and BUTTON_POSITIVE; the dialog is
                            // not dismissed automatically, so the listener must call dismiss if it
                            // should close.
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) positiveButton, View.GONE);
            }
            // 取消按钮
            Button negativeButton = layout.findViewById(R.id.negativeButton);
            if (negativeButtonText != null) {
                negativeButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) negativeButton, View.VISIBLE);
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Same contract as the positive button, with BUTTON_NEGATIVE.
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) negativeButton, View.GONE);
            }

            // 分割线
            if (!TextUtils.isEmpty(positiveButtonText)
                    && !TextUtils.isEmpty(negativeButtonText)) {
                // The divider shows only when both button texts are non-empty; e.g. a positive
                // "OK" with a negative "" hides it, while the empty negative button itself stays
                // visible.
                View lineView = layout.findViewById(R.id.line);
                lineView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineView, View.VISIBLE);
            } else {
                View lineView = layout.findViewById(R.id.line);
                lineView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lineView, View.GONE);
            }

            // 设置 content
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                ((TextView) layout.findViewById(R.id.message)).setCompoundDrawablesWithIntrinsicBounds(messageCompoundDrawableLeft,
                        messageCompoundDrawableTop,
                        messageCompoundDrawableRight,
                        messageCompoundDrawableBottom);
                ((TextView) layout.findViewById(R.id.message)).setCompoundDrawablePadding(messageCompoundDrawablePadding);
            } else if (contentView != null) {
                // message takes precedence, and contentView is used only when message is null; a
                // content view still attached elsewhere is detached first, because a View can have
                // only one parent and addView would otherwise throw.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
            }
            dialog.setContentView(layout);

            // The callback is installed on every dialog, even with no DismissListener set; it
            // reads dismissListener at dismissal time, so a listener set on the Builder after
            // create still takes effect.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.setOnDismissListener();
                    }
                }
            });
            return dialog;
        }
    }
}
