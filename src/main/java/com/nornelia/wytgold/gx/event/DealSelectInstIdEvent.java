/*
 * Carries one instrument ID string, stored exactly as passed.
 */
package com.nornelia.wytgold.gx.event;

public class DealSelectInstIdEvent {
    public String instID;

    public DealSelectInstIdEvent(String instID) {
        this.instID = instID;
    }
}
