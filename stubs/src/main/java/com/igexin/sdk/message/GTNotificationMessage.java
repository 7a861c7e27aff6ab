/*
 * Stand-in for com.igexin.sdk.message.GTNotificationMessage (Getui push, not rebuilt): a push
 * notification; the app only logs it.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {

    private final String mTitle;
    private final String mContent;

    public GTNotificationMessage(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{title=" + mTitle + ", content=" + mContent + "}";
    }
}
