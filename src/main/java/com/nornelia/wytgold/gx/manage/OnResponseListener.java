package com.nornelia.wytgold.gx.manage;

/**
 * Callback that carries a raw result string.
 */
public interface OnResponseListener {
    void onResponse(String result);
}
