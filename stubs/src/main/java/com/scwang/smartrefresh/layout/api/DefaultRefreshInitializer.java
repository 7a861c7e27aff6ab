/*
 * Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer (SmartRefreshLayout
 * 1.x): sets up every new layout.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {

    void initialize(Context context, RefreshLayout layout);
}
