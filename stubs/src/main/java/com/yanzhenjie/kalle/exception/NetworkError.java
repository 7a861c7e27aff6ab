/*
 * Stand-in for com.yanzhenjie.kalle.exception.NetworkError (Kalle HTTP client):
 * thrown when no network is connected.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class NetworkError extends IOException {

    public NetworkError(String message) {
        super(message);
    }
}
