/*
 * Supplies Glide request options that pick the drawable shown while an image loads, when its
 * source is null, and when loading fails. Each method builds a new RequestOptions, so a caller can
 * adjust one without affecting the others.
 */
package com.nornelia.wytgold.gx.config;

import com.bumptech.glide.request.RequestOptions;
import com.nornelia.wytgold.gx.R;

public class GlideOptions {

    public static RequestOptions getOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.icon_pic_loading)
                .fallback(R.drawable.icon_pic_error)
                .error(R.drawable.icon_pic_error);
    }

    /**
     * Uses one portrait drawable for all three states, so a missing avatar and a failed load look
     * the same.
     */
    public static RequestOptions getHeadOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.icon_head_portrait)
                .fallback(R.drawable.icon_head_portrait)
                .error(R.drawable.icon_head_portrait);
    }

    public static RequestOptions getNiuRenHeadOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.icon_niuren_head)
                .fallback(R.drawable.icon_niuren_head)
                .error(R.drawable.icon_niuren_head);
    }

}
