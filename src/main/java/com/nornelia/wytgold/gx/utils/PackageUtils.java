/*
 * Reads this app's own package record from the PackageManager and returns its version code or
 * version name, falling back to 0 or an empty string when the lookup throws NameNotFoundException.
 */
package com.nornelia.wytgold.gx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for the basic record only, and the package looked up is always the
        // context's own.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * The manifest versionCode, or 0 if the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
