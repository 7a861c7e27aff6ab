/*
 * Adapts Glide to the banner library's image loader, so each banner page loads its path object
 * into the given ImageView.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

}
