/*
 * Stand-in for com.azhon.appupdate.config.UpdateConfiguration (AppUpdate, not served): how the
 * update dialog behaves.
 */
package com.azhon.appupdate.config;

public class UpdateConfiguration {

    private boolean mForcedUpgrade;
    private int mDialogButtonColor = -1;

    /** A forced upgrade's dialog cannot be dismissed without updating. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        mForcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return mForcedUpgrade;
    }

    /** Colour of the dialog's update button, -1 for the theme's. */
    public UpdateConfiguration setDialogButtonColor(int color) {
        mDialogButtonColor = color;
        return this;
    }

    public int getDialogButtonColor() {
        return mDialogButtonColor;
    }
}
