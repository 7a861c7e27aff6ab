/*
 * Stand-in for com.growingio.android.sdk.collection.GrowingIO (GrowingIO analytics, not
 * rebuilt): starting it only logs that analytics is off; nothing is collected or sent.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.util.Log;

public final class GrowingIO {

    private static GrowingIO sInstance;

    private GrowingIO() {
    }

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (sInstance == null) {
            sInstance = new GrowingIO();
            Log.i("GrowingIO", "analytics is not built in; channel " + configuration.channel + " is not tracked");
        }
        return sInstance;
    }
}
