/*
 * Carries an isActive flag; the no-argument constructor leaves it false, and there is no setter.
 */
package com.nornelia.wytgold.gx.event;

public class LoginOutEvent {
    private boolean isActive;

    public LoginOutEvent() {
    }

    public boolean isActive() {
        return isActive;
    }

    public LoginOutEvent(boolean isActive) {
        this.isActive = isActive;
    }
}
