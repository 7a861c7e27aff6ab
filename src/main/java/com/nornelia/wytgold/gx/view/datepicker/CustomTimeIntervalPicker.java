/*
 * Shows a bottom-anchored dialog with four wheel pickers for a start and end time of day, and
 * reports the choice when the user confirms. The constructor builds the dialog and fills the hour
 * wheels with "00" to "23" and the minute wheels with "00" to "59". As each wheel settles,
 * onSelect caches its string in the matching field; show overwrites that cache and moves the
 * wheels to match, and confirm passes the four cached strings to the Callback. Every public method
 * except onDestroy first checks canShow, so a picker built with a null argument, or used after
 * onDestroy, does nothing.
 */
package com.nornelia.wytgold.gx.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nornelia.wytgold.gx.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择消息时间段的对话框
 */
public class CustomTimeIntervalPicker implements View.OnClickListener, PickerView.OnSelectListener {

    // 用于缓存选中的时间
    private String startHour;
    private String startMin;
    private String endHour;
    private String endMin;

    /**
     * This is false when the constructor got a null context or callback, because no dialog is
     * built then; canShow reads it to block the public methods.
     */
    private boolean mCanDialogShow;

    private Dialog mPickerDialog;
    private PickerView dpv_start_hour;
    private PickerView dpv_start_min;
    private PickerView dpv_end_hour;
    private PickerView dpv_end_min;

    private Context mContext;
    private Callback mCallback;

    // 时间单位集合
    private List<String> mHourUnits = new ArrayList<>();
    /**
     * The start and end wheels get separate lists with the same content, and show clears and
     * refills all four lists in place.
     */
    private List<String> mMinuteUnits = new ArrayList<>();
    private List<String> mHourEndUnits = new ArrayList<>();
    private List<String> mMinuteEndUnits = new ArrayList<>();

    // 时间的格式化类
    private DecimalFormat mDecimalFormat = new DecimalFormat("00");

    // 单位最大值
    private static final int MAX_HOUR_UNIT = 23;
    private static final int MAX_MINUTE_UNIT = 59;

    // 选择器的滚动单位标识
    private int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;
    private static final int SCROLL_UNIT_HOUR = 0x01;
    private static final int SCROLL_UNIT_MINUTE = 0x02;

    /**
     * Without both arguments the picker stays inert, and no dialog or wheels are created. initView
     * must run before initData, because initDateUnits writes into the wheels that initView looks
     * up.
     */
    public CustomTimeIntervalPicker(Context context, Callback callback) {
        if (null == context || null == callback) {
            mCanDialogShow = false;
            return;
        }
        this.mContext = context;
        this.mCallback = callback;
        mCanDialogShow = true;

        initView();
        initData();
    }

    private void initView() {
        mPickerDialog = new Dialog(mContext, R.style.date_picker_dialog);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_time_picker);

        // Anchors the dialog to the bottom of the screen at full width. If getWindow returns null,
        // the dialog keeps its default layout.
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        mPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dpv_start_hour = mPickerDialog.findViewById(R.id.dpv_start_hour);
        dpv_start_hour.setOnSelectListener(this);
        dpv_start_min = mPickerDialog.findViewById(R.id.dpv_start_min);
        dpv_start_min.setOnSelectListener(this);
        dpv_end_hour = mPickerDialog.findViewById(R.id.dpv_end_hour);
        dpv_end_hour.setOnSelectListener(this);
        dpv_end_min = mPickerDialog.findViewById(R.id.dpv_end_min);
        dpv_end_min.setOnSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        // Only the confirm button reports the cached strings; cancel falls through to the
        // dismissal below without calling the Callback.
        if (v.getId() == R.id.tv_confirm) {
            if (mCallback != null) {
                mCallback.onTimeSelected(startHour, startMin, endHour, endMin);
            }
        }
        // Both buttons close the dialog, and the cached values stay until the next show replaces
        // them.
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    @Override
    public void onSelect(View view, String selected) {
        // A null view or an empty string leaves the cached value unchanged, and ids other than the
        // four wheels are ignored.
        if (view != null && !TextUtils.isEmpty(selected)) {
            switch (view.getId()) {
                case R.id.dpv_start_hour:
                    startHour = selected;
                    break;
                case R.id.dpv_start_min:
                    startMin = selected;
                    break;
                case R.id.dpv_end_hour:
                    endHour = selected;
                    break;
                case R.id.dpv_end_min:
                    endMin = selected;
                    break;
            }
        }
    }

    private void initData() {
        // Sets every cached value to "00", so confirming without scrolling reports 00:00 to 00:00.
        startHour = mDecimalFormat.format(0);
        endHour = mDecimalFormat.format(0);
        startMin = mDecimalFormat.format(0);
        endMin = mDecimalFormat.format(0);
        initDateUnits(MAX_HOUR_UNIT, MAX_MINUTE_UNIT);
    }


    /**
     * Fills the lists with DecimalFormat("00") strings, so 5 becomes "05". maxHour 23 gives 24
     * entries and maxMinute 59 gives 60. Position i of each list holds the text for i, which is
     * why setSelected(0) starts every wheel at "00".
     */
    private void initDateUnits(int maxHour, int maxMinute) {
        for (int i = 0; i <= maxHour; i++) {
            mHourUnits.add(mDecimalFormat.format(i));
            mHourEndUnits.add(mDecimalFormat.format(i));
        }
        for (int i = 0; i <= maxMinute; i++) {
            mMinuteUnits.add(mDecimalFormat.format(i));
            mMinuteEndUnits.add(mDecimalFormat.format(i));
        }

        dpv_start_hour.setDataList(mHourUnits);
        dpv_start_hour.setSelected(0);
        dpv_end_hour.setDataList(mHourEndUnits);
        dpv_end_hour.setSelected(0);
        dpv_start_min.setDataList(mMinuteUnits);
        dpv_start_min.setSelected(0);
        dpv_end_min.setDataList(mMinuteEndUnits);
        dpv_end_min.setSelected(0);
        setCanScroll();
    }

    /**
     * A wheel can scroll only when it has more than one value. With 24 hours and 60 minutes, all
     * four wheels can scroll.
     */
    private void setCanScroll() {
        dpv_start_hour.setCanScroll(mHourUnits.size() > 1);
        dpv_start_min.setCanScroll(mMinuteUnits.size() > 1);
        dpv_end_hour.setCanScroll(mHourUnits.size() > 1);
        dpv_end_min.setCanScroll(mMinuteUnits.size() > 1);
    }

    /**
     * api
     * <p>
     * 显示时间选择器,
     *
     * @param beginHour:开始时
     * @param beginMin:开始分
     * @param endHour:结束时
     * @param endMin:结束分
     */
    public void show(String beginHour, String beginMin, String endHour, String endMin) {
        if (!canShow()) {
            return;
        }

        this.startHour = beginHour;
        this.endHour = endHour;
        this.startMin = beginMin;
        this.endMin = endMin;

        // The lists still hold the values from construction and were already handed to the wheels.
        // Clearing them first stops a second show from growing them to 48 and 120 entries.
        mHourUnits.clear();
        mHourEndUnits.clear();
        mMinuteUnits.clear();
        mMinuteEndUnits.clear();

        for (int i = 0; i <= MAX_HOUR_UNIT; i++) {
            mHourUnits.add(mDecimalFormat.format(i));
            mHourEndUnits.add(mDecimalFormat.format(i));
        }
        for (int i = 0; i <= MAX_MINUTE_UNIT; i++) {
            mMinuteUnits.add(mDecimalFormat.format(i));
            mMinuteEndUnits.add(mDecimalFormat.format(i));
        }

        // Each argument must be a numeric string, because Integer.parseInt throws
        // NumberFormatException on null or on text. The parsed number also serves as the list
        // position, since position i holds the text for i, so "07" selects "07".
        dpv_start_hour.setDataList(mHourUnits);
        dpv_start_hour.setSelected(Integer.parseInt(startHour));
        dpv_end_hour.setDataList(mHourEndUnits);
        dpv_end_hour.setSelected(Integer.parseInt(endHour));
        dpv_start_min.setDataList(mMinuteUnits);
        dpv_start_min.setSelected(Integer.parseInt(beginMin));
        dpv_end_min.setDataList(mMinuteEndUnits);
        dpv_end_min.setSelected(Integer.parseInt(endMin));

        mPickerDialog.show();
        VdsAgent.showDialog(mPickerDialog);
    }


    /**
     * Returns false after a null constructor argument, or after onDestroy has cleared the dialog.
     */
    private boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    /**
     * api
     * <p>
     * 设置是否可取消
     */
    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * api
     * <p>
     * 设置是否循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        if (!canShow()) {
            return;
        }
        dpv_start_hour.setCanScrollLoop(canLoop);
        dpv_start_min.setCanScrollLoop(canLoop);
        dpv_end_hour.setCanScrollLoop(canLoop);
        dpv_end_min.setCanScrollLoop(canLoop);
    }

    /**
     * api
     * <p>
     * 设置是否显示动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        if (!canShow()) {
            return;
        }
        dpv_start_hour.setCanShowAnim(canShowAnim);
        dpv_start_min.setCanShowAnim(canShowAnim);
        dpv_end_hour.setCanShowAnim(canShowAnim);
        dpv_end_min.setCanShowAnim(canShowAnim);
    }

    /**
     * api
     * <p>
     * 销毁数据
     */
    public void onDestroy() {
        // Only the first call does any work. Clearing mPickerDialog also makes canShow return
        // false, so show and the setters return early from then on.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;

            dpv_start_hour.onDestroy();
            dpv_start_min.onDestroy();
            dpv_end_hour.onDestroy();
            dpv_end_min.onDestroy();
        }
    }

    /**
     * 时间段选择器的回调接口
     */

    public interface Callback {

        /**
         * 点击确定按钮的回调
         */
        void onTimeSelected(String startHour, String startMin, String endHour, String endMin);
    }
}
