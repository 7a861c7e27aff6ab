/*
 * Carries one enabled flag, as a type distinct from ClosePositionActionEnabledEvent.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 控制接口可用事件
 * 模拟交易
 */

public class MNClosePositionActionEnabledEvent {
    public boolean mEnabled;

    public MNClosePositionActionEnabledEvent(boolean enabled) {
        mEnabled = enabled;
    }
}
