package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

/**
 * c_date here is a long, while NotifyTypeBean keeps c_date as a String. Convert when copying
 * between the two.
 */
public class NotifyFlowBean  implements Serializable {
    /**
     * notify_serial_no
     * 通知流水	VARCHAR(30)	否
     */
    public String notify_serial_no;

    /**
     * target_user_id
     * 目标用户	VARCHAR(15)	否
     */

    public String target_user_id;

    /**
     * notify_busi_type
     * 通知业务类型	INT	否	SH101 是
     */
    public int notify_busi_type;
    /**
     * notify_title
     * 通知标题	VARCHAR(200)	否
     */

    public String notify_title;
    /**
     * notify_content
     * 通知内容	VARCHAR(2000)	否
     */

    public String notify_content;
    /**
     * notify_json_para
     * 通知参数	VARCHAR(800)	否
     * {"acct_no":"", "fund_io_serial":""}
     */

    public String notify_json_para;

    /**
     *
     * 通知时间	long(15)	否
     */

    public long c_date;


    /**
     * Both flags have no initial value, so an absent value reads as 0.
     */
    public int is_read;
    public int is_need_read;
}
