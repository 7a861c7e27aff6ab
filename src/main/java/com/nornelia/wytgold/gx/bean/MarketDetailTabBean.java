/*
 * Row of name, price and volume strings for a market detail tab. color holds an Android color
 * resource id, and neither constructor changes it.
 */
package com.nornelia.wytgold.gx.bean;

import com.nornelia.wytgold.gx.R;

public class MarketDetailTabBean {
    public MarketDetailTabBean(){}
    public MarketDetailTabBean(String name,String price,String vol){
        this.name = name;
        this.price = price;
        this.vol = vol;
    }

    public String name;
    public String price;
    public String vol;
    public int color = R.color.colorMarketNormal;
}
