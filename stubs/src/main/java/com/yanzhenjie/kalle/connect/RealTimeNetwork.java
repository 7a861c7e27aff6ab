/*
 * Stand-in for com.yanzhenjie.kalle.connect.RealTimeNetwork (Kalle HTTP client): asks the
 * ConnectivityManager before each request whether a network is connected.
 */
package com.yanzhenjie.kalle.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class RealTimeNetwork {

    private final ConnectivityManager mManager;

    public RealTimeNetwork(Context context) {
        mManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isAvailable() {
        NetworkInfo info = mManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
