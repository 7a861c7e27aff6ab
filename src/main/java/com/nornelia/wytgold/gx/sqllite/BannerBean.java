/*
 * LitePal row for one banner image; SplashIntentService stores its splash banner here, keyed by
 * banner_posi_key and tied to its cached file through image_file_url.
 */
package com.nornelia.wytgold.gx.sqllite;

import org.litepal.crud.LitePalSupport;

public class BannerBean extends LitePalSupport {
    public String banner_id;
    public String banner_posi_key;
    public int view_order;
    public String image_file_id;
    public String image_file_title;
    public String image_file_url;
    public int valid_status;
    public int image_click_type;
    public String image_click_title;
    public String image_click_url;

    public long savaDate;

}
