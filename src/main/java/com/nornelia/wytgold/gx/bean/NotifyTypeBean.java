package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

/**
 * type_name starts empty and unread_count starts at 0, so neither is null before it is filled. The
 * notification fields stay null until set.
 */
public class NotifyTypeBean  implements Serializable {

    public int notify_busi_type;//": 100,
    public String type_name = "";//": "回访通知",
    public int unread_count = 0;//": 6
    /**
     * 通知标题	VARCHAR(200)	否
     */
    public String notify_title;
    /**
     * 通知内容	VARCHAR(2000)	否
     */
    public String notify_content;
    /**
     * 通知参数	VARCHAR(800)	否
     * {"acct_no":"", "fund_io_serial":""}
     */
    public String notify_json_para;

    /**
     * 通知时间	VARCHAR(15)	否
     */
    public String c_date;

    /**
     * notify_serial_no
     * 通知流水	VARCHAR(30)	否
     */
    public String notify_serial_no;



}
