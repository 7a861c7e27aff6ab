/*
 * Stand-in for com.igexin.sdk.PushManager (Getui push, not rebuilt): there is no push service,
 * so no client id is ever issued and no alias is bound; each call only tells the debug logger so.
 */
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private IUserLoggerInterface mLogger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        mLogger = logger;
    }

    public void initialize(Context context) {
        log("initialize: push is not built in, no client id");
    }

    /** Returns false: nothing is bound. */
    public boolean bindAlias(Context context, String alias, String clientId) {
        log("bindAlias " + alias + ": push is not built in");
        return false;
    }

    /** Returns false: nothing is bound. */
    public boolean unBindAlias(Context context, String alias, boolean isSelf, String clientId) {
        log("unBindAlias " + alias + ": push is not built in");
        return false;
    }

    private void log(String message) {
        if (mLogger != null) {
            mLogger.log(message);
        }
    }
}
