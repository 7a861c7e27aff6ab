/*
 * Pairs a list category with a count, as a type separate from DealListCountEvent, whose enum
 * constants it mirrors but does not share.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 交易列表数量
 * 模拟交易
 **/

public class MNDealListCountEvent {
    public Event mEvent;
    public int count = 0;

    public MNDealListCountEvent(Event event, int count) {
        mEvent = event;
        this.count = count;
    }

    public enum Event {
        ChiCang, WeiTuo, CloudOrder, ChengJiao
    }
}
