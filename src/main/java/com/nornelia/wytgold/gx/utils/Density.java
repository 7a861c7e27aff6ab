/*
 * Rescales an activity's display metrics so the design width of 360 dp, or height of 667 dp, fills
 * the screen. setDensity must run first, in the Application, to capture the original density and
 * scaled density. setDefault or setOrientation then overwrite density, scaledDensity and
 * densityDpi on that activity's metrics, so sizes resolved afterwards use the new values.
 */
package com.nornelia.wytgold.gx.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class Density {
    private static float appDensity;
    private static float appScaledDensity;
    private static DisplayMetrics appDisplayMetrics;

    /**
     * 在application中初始化
     *
     * @param application
     */
    public static void setDensity(final Application application) {

        // This is reassigned on every call and stays null until setDensity has run, which
        // setAppOrientation depends on.
        appDisplayMetrics = application.getResources().getDisplayMetrics();

        // The zero check records the original values once, so later calls keep the first densities
        // and register no second callback.
        if (appDensity == 0) {

            appDensity = appDisplayMetrics.density;

            appScaledDensity = appDisplayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {

                    if (newConfig != null && newConfig.fontScale > 0) {

                        // After a font-scale change the new scaled density is kept, so rescaled
                        // text still follows the user's font size.
                        appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;

                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
    }

    /**
     * 默认屏幕宽度dp与设计图对齐
     *
     * @param activity
     */
    public static void setDefault(Activity activity) {

        setAppOrientation(activity, "width");

    }

    /**
     * @param width 对齐方向，"height" 按高度对齐，其他按宽度对齐
     */
    public static void setOrientation(Activity activity, final String width) {

        setAppOrientation(activity, width);

    }


    private static void setAppOrientation(Activity activity, String orientation) {

        float targetDensity;

        // Any string other than "height", including "width", aligns by width; a null string
        // throws.
        if (orientation.equals("height")) {

            targetDensity = appDisplayMetrics.heightPixels / 667f;

        } else {

            // Example: a screen 1080 pixels wide gives 1080 / 360 = 3.0 and densityDpi 480.
            targetDensity = appDisplayMetrics.widthPixels / 360f;

        }

        // This keeps the system font scale: with original densities 3.0 and 3.45, the ratio 1.15
        // turns a target of 3.0 into 3.45.
        float targetScaledDensity = targetDensity * (appScaledDensity / appDensity);

        int targetDensityDpi = (int) (160 * targetDensity);

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();

        activityDisplayMetrics.density = targetDensity;

        activityDisplayMetrics.scaledDensity = targetScaledDensity;

        activityDisplayMetrics.densityDpi = targetDensityDpi;

    }
}
