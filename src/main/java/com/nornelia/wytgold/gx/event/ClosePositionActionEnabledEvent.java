/*
 * Carries one boolean, mEnabled, set at construction, to toggle the close-position action.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 控制接口可用事件
 */

public class ClosePositionActionEnabledEvent {
    public boolean mEnabled;

    public ClosePositionActionEnabledEvent(boolean enabled) {
        mEnabled = enabled;
    }
}
