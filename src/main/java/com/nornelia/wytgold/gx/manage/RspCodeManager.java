package com.nornelia.wytgold.gx.manage;

/**
 * Response code constants; each value equals its field name.
 */
public class RspCodeManager {
    public static final String HJ9001 = "HJ9001";
    public static final String CM1101 = "CM1101";
}
