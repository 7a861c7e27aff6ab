/*
 * Stand-in for com.yanzhenjie.durban.Durban (Durban 1.0.1): crops images. start() opens
 * DurbanActivity for a result; the caller's onActivityResult reads the output paths with parseResult.
 */
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public final class Durban {

    public static final int COMPRESS_JPEG = 0;
    public static final int COMPRESS_PNG = 1;
    public static final int GESTURE_NONE = 0;
    public static final int GESTURE_ROTATE = 1;
    public static final int GESTURE_SCALE = 2;
    public static final int GESTURE_ALL = 3;

    static final String KEY_INPUT = "durban_input";
    static final String KEY_OUTPUT_DIRECTORY = "durban_output_directory";
    static final String KEY_MAX_WIDTH = "durban_max_width";
    static final String KEY_MAX_HEIGHT = "durban_max_height";
    static final String KEY_ASPECT_X = "durban_aspect_x";
    static final String KEY_ASPECT_Y = "durban_aspect_y";
    static final String KEY_FORMAT = "durban_format";
    static final String KEY_QUALITY = "durban_quality";
    static final String KEY_RESULT = "durban_result";

    private final Activity mActivity;
    private final Intent mIntent;
    private int mRequestCode;
    private String mTitle;
    private int mGesture = GESTURE_ALL;
    private Controller mController;

    public static Durban with(Activity activity) {
        return new Durban(activity);
    }

    /** The output paths, in input order; empty if there are none. */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_RESULT);
        return paths == null ? new ArrayList<>() : paths;
    }

    private Durban(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, DurbanActivity.class);
    }

    /** Title of the crop screen; the stand-in shows none. */
    public Durban title(String title) {
        mTitle = title;
        return this;
    }

    public Durban inputImagePaths(String... paths) {
        mIntent.putStringArrayListExtra(KEY_INPUT, new ArrayList<>(Arrays.asList(paths)));
        return this;
    }

    public Durban outputDirectory(String directory) {
        mIntent.putExtra(KEY_OUTPUT_DIRECTORY, directory);
        return this;
    }

    /** Output images are scaled down to fit within this size, in pixels. */
    public Durban maxWidthHeight(int width, int height) {
        mIntent.putExtra(KEY_MAX_WIDTH, width).putExtra(KEY_MAX_HEIGHT, height);
        return this;
    }

    /** Images are centre-cropped to this width:height ratio. */
    public Durban aspectRatio(float x, float y) {
        mIntent.putExtra(KEY_ASPECT_X, x).putExtra(KEY_ASPECT_Y, y);
        return this;
    }

    /** COMPRESS_JPEG or COMPRESS_PNG. */
    public Durban compressFormat(int format) {
        mIntent.putExtra(KEY_FORMAT, format);
        return this;
    }

    public Durban compressQuality(int quality) {
        mIntent.putExtra(KEY_QUALITY, quality);
        return this;
    }

    /** Gestures of the crop screen; the stand-in shows none. */
    public Durban gesture(int gesture) {
        mGesture = gesture;
        return this;
    }

    /** Buttons of the crop screen; the stand-in shows none. */
    public Durban controller(Controller controller) {
        mController = controller;
        return this;
    }

    public Durban requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        mActivity.startActivityForResult(mIntent, mRequestCode);
    }
}
