/*
 * Turns a view click into a call on a shared Listener tagged with a fixed source id, so one
 * listener can tell many views apart; the click is passed to VdsAgent before it is forwarded.
 */
package com.nornelia.wytgold.gx.generated.callback;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mListener._internalCallbackOnClick(mSourceId, v);
    }
    public interface Listener{
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
