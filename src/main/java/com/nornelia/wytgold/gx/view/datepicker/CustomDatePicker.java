/*
 * Builds a bottom-sheet dialog of five PickerView wheels and keeps the current choice in mYear to
 * mMinute. The constructor checks the range, builds the dialog once and selects the begin time.
 * Each wheel release calls onSelect, which stores the value and calls linkage() to rebuild every
 * wheel, so no combination outside begin to end, and no day past the month's end, can be chosen.
 * Confirm turns the fields into epoch milliseconds in the default time zone and passes them to the
 * Callback.
 */
package com.nornelia.wytgold.gx.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nornelia.wytgold.gx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日期选择器: a bottom dialog with wheels for year, month, day and, when precise time is on, hour
 * and minute. Only dates between begin and end can be chosen; confirm reports the chosen time.
 */
public class CustomDatePicker implements View.OnClickListener, PickerView.OnSelectListener {

    private final Context mContext;
    private final Callback mCallback;
    /**
     * Set once by the constructor; while false, mPickerDialog stays null and the wheel fields are
     * never assigned.
     */
    private boolean mCanDialogShow;

    private Dialog mPickerDialog;
    /**
     * All null until initView(); only touched after canShow() has confirmed the dialog exists.
     */
    private PickerView mDpvYear, mDpvMonth, mDpvDay, mDpvHour, mDpvMinute;

    /**
     * Inclusive range bounds; linkage() reads their fields to limit each wheel.
     */
    private final Calendar mBeginTime = Calendar.getInstance();
    private final Calendar mEndTime = Calendar.getInstance();
    // 当前选中的时间, month 1–12
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * Backing lists reused on every rebuild; setUnits clears and refills them, and PickerView
     * copies their contents.
     */
    private final List<String> mYearUnits = new ArrayList<>();
    private final List<String> mMonthUnits = new ArrayList<>();
    private final List<String> mDayUnits = new ArrayList<>();
    private final List<String> mHourUnits = new ArrayList<>();
    private final List<String> mMinuteUnits = new ArrayList<>();

    /**
     * Zero-padded two-digit labels such as "05", which onSelect parses back with Integer.parseInt.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("00");

    /**
     * begin and end as "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd").
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        // An unreadable string becomes -1, which the next constructor rejects either as a negative
        // begin or as an end not after begin.
        this(context, callback, DateFormatUtils.str2Long(beginDateStr), DateFormatUtils.str2Long(endDateStr));
    }

    /**
     * Like CustomTimeIntervalPicker, a null context or callback, or a range that is empty or
     * unreadable, leaves the picker unable to show, and every api method then does nothing.
     */
    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        // Begin equal to end also counts as an empty range.
        if (context == null || callback == null || beginTimestamp < 0 || beginTimestamp >= endTimestamp) {
            mCanDialogShow = false;
            return;
        }
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime.setTimeInMillis(endTimestamp);
        mCanDialogShow = true;
        initView();
        // Selecting begin here fills every wheel with a valid list before the first show().
        setSelected(beginTimestamp);
    }

    private void initView() {
        mPickerDialog = new Dialog(mContext, R.style.date_picker_dialog);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_date_picker);

        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Pins the dialog to the bottom edge at full screen width with the height of its
            // content.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        mPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mDpvYear = mPickerDialog.findViewById(R.id.dpv_year);
        mDpvMonth = mPickerDialog.findViewById(R.id.dpv_month);
        mDpvDay = mPickerDialog.findViewById(R.id.dpv_day);
        mDpvHour = mPickerDialog.findViewById(R.id.dpv_hour);
        mDpvMinute = mPickerDialog.findViewById(R.id.dpv_minute);
        mDpvYear.setOnSelectListener(this);
        mDpvMonth.setOnSelectListener(this);
        mDpvDay.setOnSelectListener(this);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute.setOnSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // GregorianCalendar months are 0-based, hence mMonth - 1, e.g. mMonth 3 becomes
            // Calendar month 2; seconds and milliseconds come out as zero.
            mCallback.onTimeSelected(new GregorianCalendar(mYear, mMonth - 1, mDay, mHour, mMinute).getTimeInMillis());
        }
        // Cancel and confirm both close the dialog; the isShowing check skips dismissing a dialog
        // that is not on screen.
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    @Override
    public void onSelect(View view, String selected) {
        // Wheel items are always the zero-padded numbers made by setUnits, so the parse does not
        // fail for them.
        int value = Integer.parseInt(selected);
        if (view == mDpvYear) {
            mYear = value;
        } else if (view == mDpvMonth) {
            mMonth = value;
        } else if (view == mDpvDay) {
            mDay = value;
        } else if (view == mDpvHour) {
            mHour = value;
        } else if (view == mDpvMinute) {
            mMinute = value;
        }
        // A change to a larger unit can move the bounds of every smaller one, so all wheels are
        // rebuilt and clamped.
        linkage();
    }

    private void setSelected(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // Clamps timestamp into begin..end before splitting it into fields, so a value outside the
        // range starts at the nearer bound.
        calendar.setTimeInMillis(Math.max(mBeginTime.getTimeInMillis(), Math.min(timestamp, mEndTime.getTimeInMillis())));
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        linkage();
    }

    /**
     * Rebuilds every wheel for the current selection: a unit is limited by begin (end) only while
     * all larger units equal begin's (end's), and the selection is pulled into the allowed range.
     */
    private void linkage() {
        // Example: begin falls on day 15 of month 3 at 10:30. While the year equals begin's,
        // months start at 3; if month 3 is then chosen, days start at 15, and on day 15 hours
        // start at 10 and minutes at 30, while choosing month 4 frees days to start at 1.
        boolean atBegin = true;
        boolean atEnd = true;

        mYear = setUnits(mDpvYear, mYearUnits, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR), mYear);
        // atBegin stays true only while every unit so far equals begin's; once false it stays
        // false for all smaller units, and atEnd works the same way against end.
        atBegin &= mYear == mBeginTime.get(Calendar.YEAR);
        atEnd &= mYear == mEndTime.get(Calendar.YEAR);

        mMonth = setUnits(mDpvMonth, mMonthUnits, atBegin ? mBeginTime.get(Calendar.MONTH) + 1 : 1,
                atEnd ? mEndTime.get(Calendar.MONTH) + 1 : 12, mMonth);
        atBegin &= mMonth == mBeginTime.get(Calendar.MONTH) + 1;
        atEnd &= mMonth == mEndTime.get(Calendar.MONTH) + 1;

        // Must follow the final mYear and mMonth; gives the month's length, e.g. 29 for February
        // of a leap year and 28 otherwise.
        int maxDay = new GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay = setUnits(mDpvDay, mDayUnits, atBegin ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? mEndTime.get(Calendar.DAY_OF_MONTH) : maxDay, mDay);
        atBegin &= mDay == mBeginTime.get(Calendar.DAY_OF_MONTH);
        atEnd &= mDay == mEndTime.get(Calendar.DAY_OF_MONTH);

        mHour = setUnits(mDpvHour, mHourUnits, atBegin ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23, mHour);
        atBegin &= mHour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        atEnd &= mHour == mEndTime.get(Calendar.HOUR_OF_DAY);

        // Minute is the smallest unit, so no flags are needed after it.
        mMinute = setUnits(mDpvMinute, mMinuteUnits, atBegin ? mBeginTime.get(Calendar.MINUTE) : 0,
                atEnd ? mEndTime.get(Calendar.MINUTE) : 59, mMinute);
    }

    /**
     * Fills the wheel with min..max, selects value pulled into that range, and returns it.
     */
    private int setUnits(PickerView view, List<String> units, int min, int max, int value) {
        // Clamping first keeps the choice valid when bounds shrink, e.g. day 31 becomes 30 after
        // switching to a 30-day month.
        value = Math.max(min, Math.min(value, max));
        units.clear();
        for (int i = min; i <= max; i++) {
            units.add(mDecimalFormat.format(i));
        }
        view.setDataList(units);
        // The list starts at min, so the wheel index is value - min.
        view.setSelected(value - min);
        // A wheel with a single value is locked against dragging.
        view.setCanScroll(units.size() > 1);
        return value;
    }

    private boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    /**
     * api: shows the dialog on timestamp, pulled into the begin–end range.
     */
    public void show(long timestamp) {
        if (!canShow()) {
            return;
        }
        // Rebuilds the wheels around timestamp on every show, discarding an earlier choice that
        // was never confirmed.
        setSelected(timestamp);
        mPickerDialog.show();
    }

    /**
     * api: dateStr as "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; an unreadable string does nothing.
     */
    public void show(String dateStr) {
        long timestamp = DateFormatUtils.str2Long(dateStr);
        if (timestamp < 0) {
            return;
        }
        show(timestamp);
    }

    /**
     * api: 设置是否可取消
     */
    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * api: 是否显示时和分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        if (!canShow()) {
            return;
        }
        // Hidden wheels keep their values, so confirm still uses the hour and minute last set
        // there.
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mDpvHour.setVisibility(visibility);
        mDpvMinute.setVisibility(visibility);
        mPickerDialog.findViewById(R.id.tv_hour_unit).setVisibility(visibility);
        mPickerDialog.findViewById(R.id.tv_minute_unit).setVisibility(visibility);
    }

    /**
     * api: 设置是否循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        if (!canShow()) {
            return;
        }
        mDpvYear.setCanScrollLoop(canLoop);
        mDpvMonth.setCanScrollLoop(canLoop);
        mDpvDay.setCanScrollLoop(canLoop);
        mDpvHour.setCanScrollLoop(canLoop);
        mDpvMinute.setCanScrollLoop(canLoop);
    }

    /**
     * api: 设置是否显示动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        if (!canShow()) {
            return;
        }
        mDpvYear.setCanShowAnim(canShowAnim);
        mDpvMonth.setCanShowAnim(canShowAnim);
        mDpvDay.setCanShowAnim(canShowAnim);
        mDpvHour.setCanShowAnim(canShowAnim);
        mDpvMinute.setCanShowAnim(canShowAnim);
    }

    /**
     * 日期选择器的回调接口
     */
    public interface Callback {
        /**
         * 点击确定按钮的回调, timestamp in milliseconds
         */
        void onTimeSelected(long timestamp);
    }
}
