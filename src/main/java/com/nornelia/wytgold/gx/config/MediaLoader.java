/*
 * Album picker loader that draws both local album files and URLs through Glide with the shared
 * default options.
 */
package com.nornelia.wytgold.gx.config;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Delegates to the URL overload with the file's path, so both inputs get the same options.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(GlideOptions.getOptions())
                .into(imageView);
    }

}
