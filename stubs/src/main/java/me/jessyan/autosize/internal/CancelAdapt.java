/*
 * Stand-in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize, not served): marks an
 * activity that keeps the system density; nothing rescales density here, so it only marks.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
