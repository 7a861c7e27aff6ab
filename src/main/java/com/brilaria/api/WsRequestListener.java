/*
 * Callback pair with no arguments, signalling only success or failure.
 */
package com.brilaria.api;

public interface WsRequestListener {
    void onSuccess();
    void onFailure();
}
