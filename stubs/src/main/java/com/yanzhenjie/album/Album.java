/*
 * Stand-in for com.yanzhenjie.album.Album (Album 2.1.3): takes a photo with the system camera or
 * picks images with the system picker, through AlbumActivity, and reports to the Actions given.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class Album {

    private static AlbumConfig sAlbumConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return sAlbumConfig;
    }

    public static CameraWrapper camera(Activity activity) {
        return new CameraWrapper(activity);
    }

    public static ImageChoice image(Activity activity) {
        return new ImageChoice(activity);
    }

    public static final class CameraWrapper {
        private final Activity mActivity;

        private CameraWrapper(Activity activity) {
            mActivity = activity;
        }

        public ImageCamera image() {
            return new ImageCamera(mActivity);
        }
    }

    /** A photo from the camera; onResult gets its path, onCancel an empty string. */
    public static final class ImageCamera {
        private final Activity mActivity;
        private Action<String> mResult;
        private Action<String> mCancel;

        private ImageCamera(Activity activity) {
            mActivity = activity;
        }

        public ImageCamera onResult(Action<String> result) {
            mResult = result;
            return this;
        }

        public ImageCamera onCancel(Action<String> cancel) {
            mCancel = cancel;
            return this;
        }

        public void start() {
            AlbumActivity.sCameraResult = mResult;
            AlbumActivity.sChoiceResult = null;
            AlbumActivity.sCancel = mCancel;
            mActivity.startActivity(new Intent(mActivity, AlbumActivity.class)
                    .putExtra(AlbumActivity.KEY_MODE, AlbumActivity.MODE_CAMERA));
        }
    }

    /** Images from the picker (or, with camera(true), a new photo); onCancel gets an empty string. */
    public static final class ImageChoice {
        private final Activity mActivity;
        private boolean mMultiple;
        private boolean mCamera;
        private int mColumnCount = 2;
        private int mSelectCount = 1;
        private Action<ArrayList<AlbumFile>> mResult;
        private Action<String> mCancel;

        private ImageChoice(Activity activity) {
            mActivity = activity;
        }

        public ImageChoice multipleChoice() {
            mMultiple = true;
            return this;
        }

        /** Offers the camera beside the picker. */
        public ImageChoice camera(boolean camera) {
            mCamera = camera;
            return this;
        }

        /** Columns of the album grid; the system picker lays itself out. */
        public ImageChoice columnCount(int columnCount) {
            mColumnCount = columnCount;
            return this;
        }

        /** At most this many images are returned. */
        public ImageChoice selectCount(int selectCount) {
            mSelectCount = selectCount;
            return this;
        }

        public ImageChoice onResult(Action<ArrayList<AlbumFile>> result) {
            mResult = result;
            return this;
        }

        public ImageChoice onCancel(Action<String> cancel) {
            mCancel = cancel;
            return this;
        }

        public void start() {
            AlbumActivity.sCameraResult = null;
            AlbumActivity.sChoiceResult = mResult;
            AlbumActivity.sCancel = mCancel;
            mActivity.startActivity(new Intent(mActivity, AlbumActivity.class)
                    .putExtra(AlbumActivity.KEY_MODE, AlbumActivity.MODE_CHOICE)
                    .putExtra(AlbumActivity.KEY_CAMERA, mCamera)
                    .putExtra(AlbumActivity.KEY_SELECT_COUNT, mMultiple ? mSelectCount : 1));
        }
    }
}
