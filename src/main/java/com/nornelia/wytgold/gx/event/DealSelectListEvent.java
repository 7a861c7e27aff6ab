/*
 * Carries one list position index for the deal selection list.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 成交选择列表
 **/

public class DealSelectListEvent {
    public int pos = 0;

    public DealSelectListEvent(int pos) {
        this.pos = pos;
    }
}
