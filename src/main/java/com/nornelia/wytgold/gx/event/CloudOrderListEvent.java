/*
 * Carries a list of cloud-order flow records, keeping the passed reference without copying it.
 */
package com.nornelia.wytgold.gx.event;

import com.nornelia.wytgold.gx.bean.CloudOrderFlowBean;

import java.util.List;

public class CloudOrderListEvent {
    public List<CloudOrderFlowBean> list;

    public CloudOrderListEvent(List<CloudOrderFlowBean> list) {
        this.list = list;
    }
}
