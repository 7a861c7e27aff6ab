package com.nornelia.wytgold.gx.event;

/**
 * 同意成功
 */

public class AgreeSuccessEvent {
}
