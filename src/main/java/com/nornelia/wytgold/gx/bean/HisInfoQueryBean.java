package com.nornelia.wytgold.gx.bean;

/**
 * type starts at 0, below the first page 1, so it must be set before use.
 */
public class HisInfoQueryBean {
    /**
     * startData
     * 开始日期	VARCHAR(8) 否
     */
    public String startData;
    /**
     * endData
     * 结束日期	VARCHAR(8) 否
     */
    public String endData;
    /**
     * type
     * 页码	INT 否	第几页， 1开始
     */
    public int type;

}
