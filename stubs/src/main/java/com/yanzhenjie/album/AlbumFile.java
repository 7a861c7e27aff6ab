/*
 * Stand-in for com.yanzhenjie.album.AlbumFile (Album 2.1.3): a chosen file.
 */
package com.yanzhenjie.album;

public class AlbumFile {

    private final String mPath;

    public AlbumFile(String path) {
        mPath = path;
    }

    /** The absolute path of a local copy of the file. */
    public String getPath() {
        return mPath;
    }
}
