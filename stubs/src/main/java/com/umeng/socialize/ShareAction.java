/*
 * Stand-in for com.umeng.socialize.ShareAction (Umeng share, not rebuilt): collects what to share;
 * as no share SDK is built in, open() reports an error to the listener and shares nothing.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Only stores its settings; open() shares nothing and passes the callback, if any, an
 * UnsupportedOperationException with the first listed platform or null.
 */
public class ShareAction {

    private final Activity mActivity;
    private String mText;
    private Object mMedia;
    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        if (mListener != null) {
            SHARE_MEDIA platform = mPlatforms.length > 0 ? mPlatforms[0] : null;
            mListener.onError(platform, new UnsupportedOperationException("Sharing is not available in this build"));
        }
    }
}
