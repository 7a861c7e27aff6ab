/*
 * Stand-in for com.yanzhenjie.album.AlbumLoader (Album 2.1.3): loads thumbnails into image views.
 */
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
