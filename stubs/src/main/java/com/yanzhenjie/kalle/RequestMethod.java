/*
 * Stand-in for com.yanzhenjie.kalle.RequestMethod (Kalle HTTP client): the HTTP methods the app uses.
 */
package com.yanzhenjie.kalle;

public enum RequestMethod {
    GET, POST;

    public boolean allowBody() {
        return this == POST;
    }
}
