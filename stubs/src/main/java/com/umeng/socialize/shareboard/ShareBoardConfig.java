/*
 * Stand-in for com.umeng.socialize.shareboard.ShareBoardConfig (Umeng share, not rebuilt): how the
 * share board looks.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    private boolean mIndicatorVisible = true;

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        mIndicatorVisible = visible;
        return this;
    }
}
