/*
 * Marker event with no fields; its type alone is the message.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 平仓事件接口
 */

public class ClosePositionActionEvent {

    public ClosePositionActionEvent() {
    }
}
