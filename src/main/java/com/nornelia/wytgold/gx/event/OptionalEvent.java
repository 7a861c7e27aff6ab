/*
 * Carries an instrument ID with an ADD or DELETE action; both fields are package-private, and only
 * the ID has accessors.
 */
package com.nornelia.wytgold.gx.event;

/**
 * @Description: 自选事件
 */
public class OptionalEvent {

    String mInstID;
    Event mEvent;

    public OptionalEvent(String InstID,Event event) {

        mInstID = InstID;
        mEvent = event;
    }

    public void setInstID(String InstID){
        mInstID = InstID;
    }

    public String getInstID(){
        return mInstID;
    }

    public enum Event {
        ADD, DELETE
    }
}
