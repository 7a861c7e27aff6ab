/*
 * Stand-in for com.yanzhenjie.album.AlbumConfig (Album 2.1.3): the global album settings. The
 * stand-in shows no thumbnail grid of its own (the system picker does), so the loader is only kept.
 */
package com.yanzhenjie.album;

import android.content.Context;

public final class AlbumConfig {

    private final AlbumLoader mAlbumLoader;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private AlbumConfig(Builder builder) {
        mAlbumLoader = builder.mAlbumLoader;
    }

    public AlbumLoader getAlbumLoader() {
        return mAlbumLoader;
    }

    public static final class Builder {
        private AlbumLoader mAlbumLoader;

        private Builder() {
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            mAlbumLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
