/*
 * Marker event with no data, a separate type from ClosePositionActionEvent.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 平仓事件接口
 * 模拟交易
 */

public class MNClosePositionActionEvent {

    public MNClosePositionActionEvent() {
    }
}
