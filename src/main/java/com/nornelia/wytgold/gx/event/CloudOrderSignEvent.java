/*
 * Marker event with no data; receiving it is the whole message.
 */
package com.nornelia.wytgold.gx.event;

/**
 *
 * 往云单页面标记
 */
public class CloudOrderSignEvent {

    public CloudOrderSignEvent() {
    }
}
