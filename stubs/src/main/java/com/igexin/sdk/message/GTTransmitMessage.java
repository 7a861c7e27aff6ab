/*
 * Stand-in for com.igexin.sdk.message.GTTransmitMessage (Getui push, not rebuilt): a pass-through
 * message and its payload.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
