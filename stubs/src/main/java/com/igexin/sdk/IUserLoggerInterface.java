/*
 * Stand-in for com.igexin.sdk.IUserLoggerInterface (Getui push, not rebuilt): receives the push
 * SDK's log lines.
 */
package com.igexin.sdk;

public interface IUserLoggerInterface {

    void log(String message);
}
