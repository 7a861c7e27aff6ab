/*
 * Stand-in for com.yanzhenjie.kalle.simple.cache.DiskCacheStore (Kalle HTTP client): the HTTP
 * response cache on disk, kept by OkHttp's Cache in the given folder.
 */
package com.yanzhenjie.kalle.simple.cache;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

public final class DiskCacheStore {

    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private final Cache mCache;

    public static Builder newBuilder(String directory) {
        return new Builder(directory);
    }

    private DiskCacheStore(String directory) {
        mCache = new Cache(new File(directory), MAX_SIZE);
    }

    /** The OkHttp cache that requests use. */
    public Cache cache() {
        return mCache;
    }

    /** Removes every cached response. */
    public boolean clear() {
        try {
            mCache.evictAll();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static final class Builder {
        private final String mDirectory;

        private Builder(String directory) {
            mDirectory = directory;
        }

        public DiskCacheStore build() {
            return new DiskCacheStore(mDirectory);
        }
    }
}
