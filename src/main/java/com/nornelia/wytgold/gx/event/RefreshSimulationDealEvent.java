/*
 * Carries one of five section constants, from FUND to ChengJiao, in the public mEvent field.
 */
package com.nornelia.wytgold.gx.event;

/**
 * @Description: 模拟交易分类
 */
public class RefreshSimulationDealEvent {
    public Event mEvent;
    public RefreshSimulationDealEvent(Event event){
        mEvent = event;
    }

    public enum Event {
        FUND, ChiCang, WeiTuo, CloudOrder, ChengJiao
    }
}
