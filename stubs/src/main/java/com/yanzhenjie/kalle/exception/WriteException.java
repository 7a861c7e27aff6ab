/*
 * Stand-in for com.yanzhenjie.kalle.exception.WriteException (Kalle HTTP client):
 * thrown when sending the request fails.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class WriteException extends IOException {

    public WriteException(String message) {
        super(message);
    }
}
