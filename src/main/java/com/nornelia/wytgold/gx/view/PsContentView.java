/*
 * Wraps a PsView drawing surface in a toolbar for marking up a bitmap and passing the result on.
 * The constructor inflates view_share_draw, builds a color popup and then wires every button in
 * init. Tool buttons only change PsView state (undo, arrow or line mode, stroke color). Share and
 * cancel are forwarded to an optional OnClickActionListener, and share sends the bitmap that
 * CaptureUtils makes from the PsView.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.utils.CaptureUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zyyoona7.popup.EasyPopup;

public class PsContentView extends RelativeLayout {

    private PsView ps_view;

    public PsContentView(Context context) {
        this(context, null);
    }

    public PsContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PsContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View view = View.inflate(context, R.layout.view_share_draw, this);
        ps_view = view.findViewById(R.id.ps_view);
        // The popup is built once here and reused by each tap on the color button.
        popColor = EasyPopup.create()
                .setContentView(context, R.layout.pop_select_color)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .apply();

        // init must run after popColor is assigned, because it looks up the swatch buttons inside
        // the popup.
        init(view);
    }

    private OnClickActionListener onClickActionListener;

    /**
     * Returns this so the call can be chained; until it is called, share and cancel taps reach no
     * listener.
     */
    public PsContentView setOnClickActionListener(OnClickActionListener onClickActionListener) {
        this.onClickActionListener = onClickActionListener;
        return this;
    }

    private final EasyPopup popColor;

    private void init(View view) {
        //撤销
        view.findViewById(R.id.action_revoked).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    ps_view.revoked();
                }
        );
        //分享
        view.findViewById(R.id.tv_share).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // The capture is taken even when no listener is set, and it is then dropped.
                    Bitmap bitmap = CaptureUtils.captureView(ps_view);
                    if (onClickActionListener != null) {
                        onClickActionListener.onShare(bitmap);
                    }
                }
        );
        //关闭
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (onClickActionListener != null) {
                        onClickActionListener.onCancel();
                    }
                }
        );

        //箭头
        view.findViewById(R.id.tv_arrow).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Switching tools affects only strokes started afterwards, because each stored
                    // stroke keeps its own type.
                    ps_view.setActionType(PsView.PsActionType.ARROW);
                }
        );
        //线
        view.findViewById(R.id.tv_line).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    ps_view.setActionType(PsView.PsActionType.LINE);
                }
        );

        // Held as a final local so the swatch handlers below can recolor it to mirror the chosen
        // stroke color.
        final CardView colorView = view.findViewById(R.id.tv_color);
        //颜色选择
        colorView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Shown anchored to the color button and shifted by the last two arguments.
            popColor.showAtAnchorView(colorView, 1, 0, 0, -15);
        });

        //1
        popColor.findViewById(R.id.action_1).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Each swatch updates PsView first, then the button preview, then closes the popup;
            // the other four swatches repeat this with their own color resource.
            ps_view.setColor(getContext().getResources().getColor(R.color.share_paint_color_1));
            colorView.setCardBackgroundColor(getContext().getResources().getColor(R.color.share_paint_color_1));
            popColor.dismiss();
        });
        //2
        popColor.findViewById(R.id.action_2).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ps_view.setColor(getContext().getResources().getColor(R.color.share_paint_color_2));
            colorView.setCardBackgroundColor(getContext().getResources().getColor(R.color.share_paint_color_2));
            popColor.dismiss();
        });

        //3
        popColor.findViewById(R.id.action_3).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ps_view.setColor(getContext().getResources().getColor(R.color.share_paint_color_3));
            colorView.setCardBackgroundColor(getContext().getResources().getColor(R.color.share_paint_color_3));
            popColor.dismiss();
        });

        //4
        popColor.findViewById(R.id.action_4).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ps_view.setColor(getContext().getResources().getColor(R.color.share_paint_color_4));
            colorView.setCardBackgroundColor(getContext().getResources().getColor(R.color.share_paint_color_4));
            popColor.dismiss();
        });

        //5
        popColor.findViewById(R.id.action_5).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ps_view.setColor(getContext().getResources().getColor(R.color.share_paint_color_5));
            colorView.setCardBackgroundColor(getContext().getResources().getColor(R.color.share_paint_color_5));
            popColor.dismiss();
        });
    }


    /**
     * Replacing the background also clears every drawn stroke, since PsView.setBackground empties
     * its stroke list.
     */
    public void setBackground(Bitmap bitmap) {
        ps_view.setBackground(bitmap);
    }

    /**
     * onShare receives the captured bitmap, while onCancel carries no data and leaves the response
     * to the implementer.
     */
    public interface OnClickActionListener {
        void onShare(Bitmap bitmap);

        void onCancel();
    }
}
