/*
 * Serializable holder for two summed quantities, long and short, both zero until filled.
 */
package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

public class Rsp4800Bean implements Serializable {
    public int curr_long_sum; /* 当前多量合计 */
    public int curr_short_sum; /* 当前空量合计 */
}
