/*
 * Stand-in for com.yanzhenjie.kalle.util.IOUtils (Kalle HTTP client): file helpers.
 */
package com.yanzhenjie.kalle.util;

import java.io.File;

public final class IOUtils {

    private IOUtils() {
    }

    /** Creates the folder and its parents; true when the folder exists afterwards. */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
