/*
 * Carries one MarketBean as an EventBus message; MarketFloatWindowManager subscribes to it and
 * filters by instID. Both findIndex overloads return the position of the bean's instID in an array
 * or list. They take the first match when there are duplicates, and return -1 when either side is
 * missing or nothing matches.
 */
package com.nornelia.wytgold.gx.manage.market;

import java.util.List;

/**
 * 行情自定义 通知事件发送的格式
 */
public class MarketEvent {

    private MarketBean marketBean;


    public MarketEvent() {
    }

    public MarketEvent(MarketBean marketBean) {
        this.marketBean = marketBean;
    }

    public MarketBean getMarketBean() {
        return marketBean;
    }

    public void setMarketBean(MarketBean marketBean) {
        this.marketBean = marketBean;
    }


    public int findIndex(String[] s){
        if(s==null||s.length==0)return -1;
        if(marketBean==null||marketBean.instID==null)return -1;
        int length = s.length;
        for (int i = 0; i < length; i++) {
            if(marketBean.instID.equals(s[i])){
                return i;
            }
        }
        return -1;
    }

    public int findIndex(List<String> list){
        if(list==null||list.size()==0)return -1;
        if(marketBean==null||marketBean.instID==null)return -1;
        int length = list.size();
        for (int i = 0; i < length; i++) {
            if(marketBean.instID.equals(list.get(i))){
                return i;
            }
        }
        return -1;
    }
}
