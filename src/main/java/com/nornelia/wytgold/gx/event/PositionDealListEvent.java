/*
 * Carries a list of position transaction beans, holding the passed reference without copying it.
 */
package com.nornelia.wytgold.gx.event;

import com.nornelia.wytgold.gx.bean.PositionTransBean;

import java.util.List;

/**
 * @Description: 持仓成交列表
 */
public class PositionDealListEvent {
    public List<PositionTransBean> list;
    public PositionDealListEvent(List<PositionTransBean> list){
        this.list = list;
    }
}
