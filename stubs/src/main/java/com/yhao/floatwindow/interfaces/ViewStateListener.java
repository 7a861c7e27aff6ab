/*
 * Stand-in for com.yhao.floatwindow.interfaces.ViewStateListener (FloatWindow fork, not served):
 * what happens to a floating window.
 */
package com.yhao.floatwindow.interfaces;

public interface ViewStateListener {

    /** The window was dragged to (x, y), in pixels. */
    void onPositionUpdate(int x, int y);

    /** Shown again, as the activity filter or the return from the desktop allows. */
    void onShow();

    /** Hidden by the activity filter or by going to the desktop. */
    void onHide();

    void onShowByUesr();

    void onHideByUser();

    /** Destroyed. */
    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    /** The app went to the background. */
    void onBackToDesktop();
}
