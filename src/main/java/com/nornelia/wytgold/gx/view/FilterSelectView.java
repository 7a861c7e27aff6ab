/*
 * A history-query filter bar with three preset range tabs and an icon that opens a popup for a
 * custom date range. Each choice builds a HisInfoQueryBean: a type code from 1 to 4, plus start
 * and end dates as yyyyMMdd. The bean goes to the registered SelectFilter. On the first global
 * focus change the bar clicks the first tab by itself. So a listener set before then receives that
 * initial range too.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.HisInfoQueryBean;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.view.datepicker.CustomDatePicker;
import com.nornelia.wytgold.gx.view.datepicker.DateFormatUtils;
import com.nornelia.wytgold.gx.view.datepicker.DatePickUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.api.utils.StringUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.Calendar;

public class FilterSelectView extends FrameLayout {

    /**
     * Built later in the constructor than the icon listener. That works because the listener reads
     * the field only when clicked.
     */
    private EasyPopup    mCirclePop;
    private SelectFilter selectFilter;
    private CustomDatePicker mStartDatePicker;
    private CustomDatePicker mEndDatePicker;
    private TextView     tv_start;
    private TextView     tv_end;
    /**
     * Passed to both date pickers, along with the current time formatted by long2Str(..., true).
     */
    private String       startDate        = "2015-01-01 00:00";

    public FilterSelectView(@NonNull Context context) {
        this(context, null);
    }

    public FilterSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSelectView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.view_filter_select_view, this);

        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        ImageView iv_filter = (ImageView) view.findViewById(R.id.iv_filter);
        iv_filter.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Anchors the popup to the whole bar rather than to the icon.
            mCirclePop.showAtAnchorView(this, 2, 0, 0, 0);
        });

        /**
         * 默认让第一个选项被选中
         */
        this.getViewTreeObserver().addOnGlobalFocusChangeListener(
                new ViewTreeObserver.OnGlobalFocusChangeListener() {
                    @Override
                    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                        // performClick runs tv_1's own listener, which selects the tab and reports
                        // type 1.
                        tv_1.performClick();
                        // Removing itself makes this a one-shot default selection.
                        FilterSelectView.this.getViewTreeObserver()
                                .removeOnGlobalFocusChangeListener(this);
                    }
                });

        // The three tab listeners differ only in which tab is selected and which type they report.
        // A re-click sends the same range again.
        tv_1.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            tv_1.setSelected(true);
            tv_2.setSelected(false);
            tv_3.setSelected(false);
            setSelect(1);
        });

        tv_2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            tv_1.setSelected(false);
            tv_2.setSelected(true);
            tv_3.setSelected(false);
            setSelect(2);
        });

        tv_3.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            tv_1.setSelected(false);
            tv_2.setSelected(false);
            tv_3.setSelected(true);
            setSelect(3);
        });

        // Focus and outside-dismiss are enabled, so touching outside the popup closes it without
        // reporting anything.
        mCirclePop = EasyPopup.create()
                //加载布局
                .setContentView(context, R.layout.pop_filtter_select_view)
                .setAnimationStyle(R.style.TopPopAnim)
                //设置宽度
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                //设置可获取焦点及点击外部消失
                .setFocusAndOutsideEnable(true)
                //EaspPopup 对象
                .apply();

        mCirclePop.findViewById(R.id.ll_start).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String startStr = tv_start.getText().toString().trim();
            // With no date shown yet, the picker opens at the current time. Otherwise it opens at
            // the date already chosen.
            if (StringUtil.isEmpty(startStr)) {
                mStartDatePicker.show(System.currentTimeMillis());
            } else {
                mStartDatePicker.show(startStr);
            }
        });
        mCirclePop.findViewById(R.id.ll_end).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String endStr = tv_end.getText().toString().trim();
            if (StringUtil.isEmpty(endStr)) {
                mEndDatePicker.show(System.currentTimeMillis());
            } else {
                mEndDatePicker.show(endStr);
            }

        });

        mCirclePop.findViewById(R.id.tv_filter).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Closes the popup and clears all three tabs, so the custom range appears as none of
            // the presets.
            mCirclePop.dismiss();

            tv_1.setSelected(false);
            tv_2.setSelected(false);
            tv_3.setSelected(false);
            setSelect(4);
        });

        /**
         *  时间选择控件
         */
        mStartDatePicker = DatePickUtils.getDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The chosen time is written back to the popup's text, which case 4 of setSelect
                // later reads.
                tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, startDate, DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        mEndDatePicker = DatePickUtils.getDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, startDate, DateFormatUtils.long2Str(System.currentTimeMillis(), true));

        // These are looked up after the pickers are built. The picker callbacks touch them only
        // when a time is picked, after construction.
        tv_start = mCirclePop.findViewById(R.id.tv_start);
        tv_end = mCirclePop.findViewById(R.id.tv_end);

        /**
         * 去除文字前面的图标
         */
        TextView textView = mCirclePop.findViewById(R.id.tv_custom);
        // Strips every compound drawable from the custom-range label in the popup.
        textView.setCompoundDrawables(null, null, null, null);
    }

    public SelectFilter getSelectFilter() {
        return selectFilter;
    }

    public FilterSelectView setSelectFilter(
            SelectFilter selectFilter) {
        this.selectFilter = selectFilter;
        return this;
    }

    /**
     * Always builds a fresh bean. Types 1 to 3 end today and start 7 days, one month or three
     * months earlier, in yyyyMMdd. Any other type leaves the dates unset.
     */
    private void setSelect(int type) {
        HisInfoQueryBean bean = new HisInfoQueryBean();
        bean.type = type;

        switch (type) {
        case 1:
            bean.startData = DateUtils.getCurrentDateByOffset("yyyyMMdd", Calendar.DATE, -7);
            bean.endData = DateUtils.getCurrentDate("yyyyMMdd");
            break;
        case 2:
            bean.startData = DateUtils.getCurrentDateByOffset("yyyyMMdd", Calendar.MONTH, -1);
            bean.endData = DateUtils.getCurrentDate("yyyyMMdd");
            break;
        case 3:
            bean.startData = DateUtils.getCurrentDateByOffset("yyyyMMdd", Calendar.MONTH, -3);
            bean.endData = DateUtils.getCurrentDate("yyyyMMdd");
            break;
        case 4:
            // Removing dashes gives dash-separated picker text the same digit-only form as the
            // presets.
            bean.startData = tv_start.getText().toString().trim().replace("-", "");
            bean.endData = tv_end.getText().toString().trim().replace("-", "");
            break;
        }

        // With no listener registered, the bean is built and then dropped.
        if (selectFilter != null) {
            selectFilter.onSelect(bean);
        }
    }

    public interface SelectFilter {
        void onSelect(HisInfoQueryBean bean);
    }
}
