/*
 * Marker event with no data; its empty constructor has nothing to set.
 */
package com.nornelia.wytgold.gx.event;

public class RefreshGaoShowEvent {
    public RefreshGaoShowEvent(){

    }

}
