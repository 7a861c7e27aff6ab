/*
 * Stand-in for com.igexin.sdk.message.GTCmdMessage (Getui push, not rebuilt): the result of a
 * push command; the app reads nothing from it.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
