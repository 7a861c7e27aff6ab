/*
 * Carries a public isAction flag, false when built with the no-argument constructor.
 */
package com.nornelia.wytgold.gx.event;

/**
 *
 *
 * 登录成功的事件
 */

public class LoginSuccessEvent {

    public boolean isAction;

    public LoginSuccessEvent() {
    }

    public LoginSuccessEvent(boolean isAction) {
        this.isAction = isAction;
    }

}
