package com.nornelia.wytgold.gx.event;

/**
 * Asks MainActivity to switch to one of its tabs. For TRADE, position selects the page inside
 * the deal tab; -1 (unset) keeps the current page.
 */
public class HomeEvent {
    public Event mEvent;
    private int position = -1;

    public HomeEvent(Event event) {
        mEvent = event;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "HomeEvent{" + mEvent + ", position=" + position + "}";
    }

    public enum Event {
        TRADE, GOLD, NEWS, HOME, MINE, MARKET
    }
}
