package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

/**
 * One do-not-disturb interval, each part two digits, e.g. "22", "00", "07", "30".
 */
public class PushTimeBean implements Serializable {

    public String startHour = "00";
    public String startMin = "00";
    public String endHour = "00";
    public String endMin = "00";

    /**
     * A new interval, 00:00-00:00, the time the picker starts from.
     */
    public PushTimeBean() {
    }

    public PushTimeBean(String startHour, String startMin, String endHour, String endMin) {
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
    }

    /**
     * "HH:mm-HH:mm", e.g. "22:00-07:30"; PushSettingViewModel cuts it back at fixed positions.
     */
    public String getTimeStr() {
        return startHour + ":" + startMin + "-" + endHour + ":" + endMin;
    }
}
