/*
 * Stand-in for com.yanzhenjie.kalle.exception.ConnectTimeoutError (Kalle HTTP client):
 * thrown when connecting to the server times out.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ConnectTimeoutError extends IOException {

    public ConnectTimeoutError(String message) {
        super(message);
    }
}
