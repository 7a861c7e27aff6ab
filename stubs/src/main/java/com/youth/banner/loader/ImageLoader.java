/*
 * Stand-in for com.youth.banner.loader.ImageLoader (banner 1.x, not served): loads one banner
 * image into an ImageView it creates.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
