/*
 * Builds a guide overlay. The with, withShape and withPadding calls record each view's shape and
 * padding. show opens a full-screen dialog whose CurtainView paints a semi-transparent black layer
 * and clears each recorded area, with the optional top view inflated above it. The callback and
 * the back-key setting stay linked to this object, so the dialog follows later changes to both.
 * Areas are recomputed from the views' on-screen positions on every draw.
 */
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.RoundShape;
import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Guide layer: a full-screen dialog that darkens the screen except for the areas of the given
 * views (each grown by its padding and cut in its shape, a rectangle by default), with the top
 * view inflated over it.
 */
public class Curtain {
    /**
     * ARGB colour painted over the whole layer before the areas are cleared.
     */
    private static final int CURTAIN_COLOR = 0xAA000000;

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    private final FragmentActivity activity;
    /**
     * Keyed by view, so repeated calls for one view edit the same entry: with(v) then
     * withPadding(v, 8) give one rectangle grown by 8 px. Insertion order is the clearing order.
     */
    private final Map<View, HighLight> highLights = new LinkedHashMap<>();
    /**
     * 0 means no top view.
     */
    private int topViewId;
    private CallBack callBack;
    private boolean cancelBackPressed = true;
    /**
     * The most recently shown dialog; setCancelBackPressed updates it.
     */
    private GuideDialog dialog;

    public Curtain(Fragment fragment) {
        // Uses the fragment's activity. show treats a null activity as absent.
        this(fragment.getActivity());
    }

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    public Curtain with(View view) {
        highLight(view);
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        highLight(view).shape = shape;
        return this;
    }

    public Curtain withPadding(View view, int padding) {
        highLight(view).padding = padding;
        return this;
    }

    public Curtain setTopView(int layoutId) {
        this.topViewId = layoutId;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Whether the back key closes the guide; also applies to a guide already shown.
     */
    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        if (dialog != null) {
            dialog.setCancelable(cancelBackPressed);
        }
        return this;
    }

    /**
     * Shows the guide; does nothing when the activity is gone or finishing.
     */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each call builds a new dialog from the current settings and replaces the stored one.
        dialog = new GuideDialog(activity);
        dialog.show();
    }

    private HighLight highLight(View view) {
        HighLight highLight = highLights.get(view);
        if (highLight == null) {
            highLight = new HighLight();
            highLights.put(view, highLight);
        }
        return highLight;
    }

    private static class HighLight {
        Shape shape = new RoundShape(0);
        /**
         * Pixels added on every side of the view's bounds.
         */
        int padding;
    }

    private class GuideDialog extends Dialog implements IGuide {
        private View topView;

        GuideDialog(Context context) {
            super(context, R.style.TransparentDialog);
            FrameLayout root = new FrameLayout(context);
            // Added first, so the top view added next draws over the dark layer.
            root.addView(new CurtainView(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (topViewId != 0) {
                // Inflating against root with attachToRoot false gives the top view FrameLayout
                // layout params before it is added.
                topView = LayoutInflater.from(context).inflate(topViewId, root, false);
                root.addView(topView);
            }
            setContentView(root);
            // Reads the setting at construction; later changes arrive through
            // setCancelBackPressed.
            setCancelable(cancelBackPressed);
            // Full-screen size, so the layer covers the whole window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // cover the status bar too, so the layer's coordinates are screen coordinates
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // The field is read when the event fires, so a callback set after show still
                    // receives it.
                    if (callBack != null) {
                        callBack.onShow(GuideDialog.this);
                    }
                }
            });
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (callBack != null) {
                        callBack.onDismiss(GuideDialog.this);
                    }
                }
            });
        }

        @Override
        public View findViewByIdInTopView(int id) {
            // Null when no top view was set.
            return topView == null ? null : topView.findViewById(id);
        }

        @Override
        public void dismissGuide() {
            dismiss();
        }
    }

    /**
     * The dark layer with the highlighted areas cleared.
     */
    private class CurtainView extends View {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] self = new int[2];
        private final int[] target = new int[2];
        private final RectF rect = new RectF();

        CurtainView(Context context) {
            super(context);
            clearPaint.setColor(Color.TRANSPARENT);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawing into a separate layer lets CLEAR remove the darkening only within this
            // layer. The cleared areas stay transparent when restoreToCount composites the layer.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(CURTAIN_COLOR);
            // The screen position of this view is subtracted from each target's, which puts the
            // areas in this view's coordinates.
            getLocationOnScreen(self);
            for (Map.Entry<View, HighLight> e : highLights.entrySet()) {
                View view = e.getKey();
                int padding = e.getValue().padding;
                view.getLocationOnScreen(target);
                float left = target[0] - self[0];
                float top = target[1] - self[1];
                // Example: a view at screen position (100, 300), this view at (0, 0), padding 8
                // and size 50 × 20 give the area 92, 292, 158, 328.
                rect.set(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
                e.getValue().shape.drawShape(canvas, clearPaint, rect);
            }
            canvas.restoreToCount(layer);
        }
    }
}
