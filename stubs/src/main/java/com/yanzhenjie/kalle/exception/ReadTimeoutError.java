/*
 * Stand-in for com.yanzhenjie.kalle.exception.ReadTimeoutError (Kalle HTTP client):
 * thrown when reading the response times out.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ReadTimeoutError extends IOException {

    public ReadTimeoutError(String message) {
        super(message);
    }
}
