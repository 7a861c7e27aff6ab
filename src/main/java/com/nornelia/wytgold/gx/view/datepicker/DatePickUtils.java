/*
 * Builds preconfigured pickers. Both getDatePicker overloads pass String or long bounds to
 * CustomDatePicker and turn off cancelling, precise time, loop scrolling and animation.
 * getPushTimePicker builds a non-cancelable CustomTimeIntervalPicker with loop scrolling and
 * animation turned on.
 */
package com.nornelia.wytgold.gx.view.datepicker;

import android.content.Context;

/**
 * @description : 时间选择器
 */
public class DatePickUtils {

    public static CustomDatePicker getDatePicker(Context context,
                                                 CustomDatePicker.Callback callback,
                                                 final String beginTime,
                                                 final String endTime) {
        CustomDatePicker datePicker = new CustomDatePicker(context, callback, beginTime, endTime);
        datePicker.setCancelable(false);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
        return datePicker;
    }

    public static CustomDatePicker getDatePicker(Context context,
                                                 CustomDatePicker.Callback callback,
                                                 final long beginTime,
                                                 final long endTime) {
        CustomDatePicker datePicker = new CustomDatePicker(context, callback, beginTime, endTime);
        datePicker.setCancelable(false);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
        return datePicker;
    }

    /**
     * If context or callback is null, the picker is inert and the three setters return without
     * effect, but the object is still returned.
     */
    public static CustomTimeIntervalPicker getPushTimePicker(Context context, CustomTimeIntervalPicker.Callback callback) {
        CustomTimeIntervalPicker datePicker = new CustomTimeIntervalPicker(context, callback);
        datePicker.setCancelable(false);
        datePicker.setScrollLoop(true);
        datePicker.setCanShowAnim(true);
        return datePicker;
    }

}
