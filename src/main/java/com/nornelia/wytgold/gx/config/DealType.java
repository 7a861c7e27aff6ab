/*
 * A fixed set of three trade actions, compared by identity rather than by string.
 */
package com.nornelia.wytgold.gx.config;

//交易类型 - 做多/做空/平仓
public enum DealType {
    BUY,
    SELL,
    CLOSE
}
