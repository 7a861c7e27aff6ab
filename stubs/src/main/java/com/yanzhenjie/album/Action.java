/*
 * Stand-in for com.yanzhenjie.album.Action (Album 2.1.3; the served AAR needs the old support
 * library, see AlbumActivity): receives a result.
 */
package com.yanzhenjie.album;

public interface Action<T> {

    void onAction(T result);
}
