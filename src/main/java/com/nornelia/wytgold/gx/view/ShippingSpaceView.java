/*
 * Shows a position-usage gauge: the constructor inflates a fixed layout and caches its child
 * views, and setFundUsageRate fills them from a usage fraction. Cut points at 0.25, 0.5 and 0.75
 * pick one of four bands, each with its own tag text, description and one color shared by the tag,
 * hint card and arrow. The same fraction, scaled by the progress bar's measured width, slides the
 * hint box along the bar. In the top band the arrow also moves to the box's right side.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.utils.helper.NumberHelper;
import com.obrerix.ikvstockchart.compat.ViewUtils;

public class ShippingSpaceView extends RelativeLayout {

    /**
     * Child views are looked up once in the constructor; setFundUsageRate only changes their text,
     * colors, layout params and translation.
     */
    private final TextView tv_tag;
    private final TextView tv_desc;
    private final TextView tv_hint;
    private final LinearLayout ll_hint;
    private final ArrowView arrowView;
    private final CardView cardView_hint;
    private final LinearLayout ll_progress_bar;


    public ShippingSpaceView(Context context) {
        this(context,null);
    }

    public ShippingSpaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShippingSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate adds the layout under this view and returns this view,
        // so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shipping_space, this, true);
        tv_tag = view.findViewById(R.id.tv_tag);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_hint = view.findViewById(R.id.tv_hint);
        ll_hint = view.findViewById(R.id.ll_hint);
        arrowView = view.findViewById(R.id.arrow_view);
        cardView_hint = view.findViewById(R.id.cardView_hint);
        ll_progress_bar = view.findViewById(R.id.ll_progress_bar);
    }

    public void setFundUsageRate(double rate/*百分比小数表示*/) {
        tv_hint.setText("\u4ed3\u4f4d: " + NumberHelper.toFix2(rate*100) + "%");

        // The cast requires the arrow's parent in the layout to be a LinearLayout. Gravity is
        // reset to LEFT on each call so a RIGHT left by an earlier top-band call does not stick.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        layoutParams.gravity = Gravity.LEFT;
        //提示框移动偏移量
        int measuredWidth = ll_progress_bar.getMeasuredWidth();
        // The offset is the bar width times the fraction, truncated: a 400 px bar and rate 0.3
        // give 120 px, which lands in the second band. Before the bar is measured its width reads
        // 0, so the offset stays 0.
        int offset = (int) (measuredWidth * rate);
        double rate1 = rate;
        if (rate1 <= 0.25) {
            //低
            tv_tag.setText("\u4f4e");
            tv_desc.setText("\u53ef\u4ea4\u6613\u8d44\u91d1\u5145\u8db3\uff0c\u4ed3\u4f4d\u98ce\u9669\u4f4e");
            tv_tag.setBackgroundColor(getContext().getResources().getColor(R.color.risk_low));

            cardView_hint.setCardBackgroundColor(getContext().getResources().getColor(R.color.risk_low));
            arrowView.setColor(getContext().getResources().getColor(R.color.risk_low));
        } else if (rate1 <= 0.5) {
            //中
            tv_tag.setText("\u4e2d");
            tv_desc.setText("\u53ef\u4ea4\u6613\u8d44\u91d1\u5145\u8db3\uff0c\u4ed3\u4f4d\u98ce\u9669\u4f4e");
            tv_tag.setBackgroundColor(getContext().getResources().getColor(R.color.risk_middle));

            cardView_hint.setCardBackgroundColor(getContext().getResources().getColor(R.color.risk_middle));
            arrowView.setColor(getContext().getResources().getColor(R.color.risk_middle));
        } else if (rate1 <= 0.75) {
            //高
            tv_tag.setText("\u9ad8");
            tv_desc.setText("\u4ed3\u4f4d\u504f\u91cd\uff0c\u884c\u60c5\u6ce2\u52a8\u5927\u65f6\uff0c\u6613\u9020\u6210\u5f3a\u5e73\u98ce\u9669");
            tv_tag.setBackgroundColor(getContext().getResources().getColor(R.color.risk_high));

            cardView_hint.setCardBackgroundColor(getContext().getResources().getColor(R.color.risk_high));
            arrowView.setColor(getContext().getResources().getColor(R.color.risk_high));
        } else {
            //爆炸
            layoutParams.gravity = Gravity.RIGHT;
            // The offset is capped at the bar width, moved left by the hint box width and right by
            // 22 dp so the right-side arrow sits near the mark. A 400 px bar, rate 0.9, a 150 px
            // box and 22 dp = 44 px give 360 - 150 + 44 = 254 px. Rate 1.2 is first capped to 400
            // and gives 294 px.
            offset = offset > measuredWidth ? measuredWidth : offset;
            offset = offset - ll_hint.getWidth() + ViewUtils.dpTopx(getContext(),22);
            tv_tag.setText("\u9ad8");
            tv_desc.setText("\u4ed3\u4f4d\u8fc7\u91cd\uff0c\u53ef\u7528\u4ea4\u6613\u8d44\u91d1\u4e0d\u8db3\u65f6\uff0c\u6613\u9020\u6210\u5f3a\u5e73\u98ce\u9669");
            tv_tag.setBackgroundColor(getContext().getResources().getColor(R.color.risk_warn));

            cardView_hint.setCardBackgroundColor(getContext().getResources().getColor(R.color.risk_warn));
            arrowView.setColor(getContext().getResources().getColor(R.color.risk_warn));
        }

        //不能滑出边界
        offset = offset < 0 ? 0 : offset;

        // Reassigning the params applies the new gravity. Translation moves the hint box without
        // another layout pass.
        arrowView.setLayoutParams(layoutParams);
        ll_hint.setTranslationX(offset);


        // Lets the description shrink from 12 sp down to 8 sp, in 1 sp steps, to fit its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_desc,8,12,1,TypedValue.COMPLEX_UNIT_SP);

    }
}
