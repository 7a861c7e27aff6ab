/*
 * Stand-in for com.yanzhenjie.kalle.exception.URLError (Kalle HTTP client):
 * thrown when the url is malformed.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class URLError extends IOException {

    public URLError(String message) {
        super(message);
    }
}
