/*
 * Loads a picture URL into an ImageView with Glide. The same drawable resource is shown while
 * loading, when the URL is null, and when loading fails.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class IconManager {
    public static void show(Context context, ImageView iv, String picUrl, int defaultId) {

        RequestOptions options = new RequestOptions()
                .placeholder(defaultId)  //加载成功之前占位图
                .fallback(defaultId)
                .error(defaultId);

        Glide.with(context)
                .load(picUrl)
                .apply(options).into(iv);
    }
}
