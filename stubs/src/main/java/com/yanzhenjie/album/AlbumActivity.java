/*
 * Stand-in for the album screen of com.yanzhenjie.album (Album 2.1.3). The served AAR is not used
 * because its support-library resources (appcompat-v7 28) conflict with AndroidX appcompat 1.3.1
 * when linked (aapt2 rejects e.g. attr/buttonGravity defined twice with different formats). This
 * invisible activity starts the system camera (ACTION_IMAGE_CAPTURE) or picker (ACTION_GET_CONTENT),
 * copies picked images into the cache, reports to the Actions and finishes. The camera writes
 * through the FileProvider "<package>.fileprovider", which must cover getExternalFilesDir(Pictures)
 * and the cache folder. Declare it in the manifest with a translucent theme.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {

    static final String KEY_MODE = "album_mode";
    static final String KEY_CAMERA = "album_camera";
    static final String KEY_SELECT_COUNT = "album_select_count";
    static final int MODE_CAMERA = 0;
    static final int MODE_CHOICE = 1;

    private static final String KEY_CAMERA_FILE = "album_camera_file";
    private static final int REQUEST = 1;

    static Action<String> sCameraResult;
    static Action<ArrayList<AlbumFile>> sChoiceResult;
    static Action<String> sCancel;

    private String mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraFile = savedInstanceState.getString(KEY_CAMERA_FILE);
            return;
        }
        Intent intent = getIntent();
        boolean choice = intent.getIntExtra(KEY_MODE, MODE_CAMERA) == MODE_CHOICE;
        Intent camera = null;
        if (!choice || intent.getBooleanExtra(KEY_CAMERA, false)) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir != null ? dir : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            mCameraFile = file.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent start = camera;
        if (choice) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(KEY_SELECT_COUNT, 1) > 1);
            start = Intent.createChooser(pick, null);
            if (camera != null) {
                start.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        startActivityForResult(start, REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CAMERA_FILE, mCameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        File photo = mCameraFile == null ? null : new File(mCameraFile);
        ArrayList<AlbumFile> files = new ArrayList<>();
        if (resultCode == RESULT_OK && picked.isEmpty() && photo != null && photo.length() > 0) {
            files.add(new AlbumFile(photo.getAbsolutePath()));
        } else {
            // The system picker only gets a single-or-multiple hint, so it can return more items
            // than the count; this stub copies the first ones up to the count and drops the rest,
            // whereas Album's own grid stops the user from choosing more than the count.
            int max = getIntent().getIntExtra(KEY_SELECT_COUNT, 1);
            for (Uri uri : picked) {
                if (files.size() >= max) break;
                String path = copyToCache(uri);
                if (path != null) files.add(new AlbumFile(path));
            }
        }
        if (files.isEmpty()) {
            if (sCancel != null) sCancel.onAction("");
        } else if (sCameraResult != null) {
            sCameraResult.onAction(files.get(0).getPath());
        } else if (sChoiceResult != null) {
            sChoiceResult.onAction(files);
        }
        sCameraResult = null;
        sChoiceResult = null;
        sCancel = null;
        finish();
    }

    /** Copies the picked content into cache/album; null if it cannot be read. */
    private String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "album");
        File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
