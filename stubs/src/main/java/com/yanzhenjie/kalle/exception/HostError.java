/*
 * Stand-in for com.yanzhenjie.kalle.exception.HostError (Kalle HTTP client):
 * thrown when the host name cannot be resolved.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class HostError extends IOException {

    public HostError(String message) {
        super(message);
    }
}
