/*
 * Carries the cloud-order flow record whose cancellation is requested, in the public mBean field.
 */
package com.nornelia.wytgold.gx.event;

import com.nornelia.wytgold.gx.bean.CloudOrderFlowBean;

/**
 * 点击撤单事件
 **/

public class CancelCloudOrderActionEvent {
    public CloudOrderFlowBean mBean;

    public CancelCloudOrderActionEvent(CloudOrderFlowBean bean) {
        mBean = bean;
    }
}
