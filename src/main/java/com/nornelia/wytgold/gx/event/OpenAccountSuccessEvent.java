/*
 * Marker event with no data; receiving an instance is the whole message.
 */
package com.nornelia.wytgold.gx.event;

/**
 *
 *
 * 开户成功的事件
 */

public class OpenAccountSuccessEvent {

    public OpenAccountSuccessEvent() {
    }

}
