/*
 * LitePal row for a poster; both dates default to the moment the object is created.
 */
package com.nornelia.wytgold.gx.sqllite;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class AdvertisingBean extends LitePalSupport {
    public String poster_url;
    public int poster_type;
    public String jump_url;
    public String poster_title;

    public Date start_date = new Date();
    public Date end_date = new Date();

}
