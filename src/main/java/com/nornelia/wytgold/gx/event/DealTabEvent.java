/*
 * Carries which of four deal tab categories is meant, named by the nested Event enum.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 成交tab分类
 **/

public class DealTabEvent {
    public Event mEvent;

    public DealTabEvent(Event event) {
        mEvent = event;
    }

    public enum Event {
        ChiCang, WeiTuo, CloudOrder, ChengJiao
    }
}
