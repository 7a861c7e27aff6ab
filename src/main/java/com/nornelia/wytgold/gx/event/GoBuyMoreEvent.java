/*
 * Carries an instrument ID, reached through a getter and setter, plus a public BUY or SELL
 * direction set at construction.
 */
package com.nornelia.wytgold.gx.event;

public class GoBuyMoreEvent {
    private String instID;
    public Event type;

    public GoBuyMoreEvent(String instID, Event type) {
        this.instID = instID;
        this.type = type;
    }

    public String getInstID() {
        return instID;
    }

    public void setInstID(String instID) {
        this.instID = instID;
    }

    public enum Event{
        BUY,SELL
    }
}
