package com.nornelia.wytgold.gx.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Device identifiers and the share thumbnail.
 */
public class AppUtils {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * IMEI of the given SIM slot. Empty when the app may not read it (READ_PHONE_STATE not
     * granted, or Android 10 and later for ordinary apps).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI(int slot, Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                return tm.getImei(slot);
            }
            return tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM ? tm.getDeviceId() : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * MEID (CDMA) of the given SIM slot; empty under the same conditions as getPhoneIMEI.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneMEID(int slot, Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                return tm.getMeid(slot);
            }
            return tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? tm.getDeviceId() : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Draws the drawable resource into a bitmap at its intrinsic size, so vector and shape
     * drawables work as well as bitmaps.
     */
    public static Bitmap getShareIcon(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
