/*
 * Stand-in for the crop screen of com.yanzhenjie.durban (Durban 1.0.1). The served AAR is not used
 * because it is built on the old support library, whose resources conflict with AndroidX appcompat
 * 1.3.1 when linked. This invisible activity crops without asking: each input image is turned
 * upright (EXIF), centre-cropped to the aspect ratio, scaled down to the maximum size and written
 * to the output folder; it then returns RESULT_OK with the output paths, or RESULT_CANCELED if an
 * image cannot be read or written. Declare it in the manifest with a translucent theme.
 */
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class DurbanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        final Intent intent = getIntent();
        new Thread(() -> {
            ArrayList<String> output = crop(intent);
            runOnUiThread(() -> {
                if (output == null) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(Durban.KEY_RESULT, output));
                }
                finish();
            });
        }, "durban-crop").start();
    }

    /** The output paths, or null if any image fails. */
    private static ArrayList<String> crop(Intent intent) {
        ArrayList<String> inputs = intent.getStringArrayListExtra(Durban.KEY_INPUT);
        String directory = intent.getStringExtra(Durban.KEY_OUTPUT_DIRECTORY);
        int maxWidth = intent.getIntExtra(Durban.KEY_MAX_WIDTH, 0);
        int maxHeight = intent.getIntExtra(Durban.KEY_MAX_HEIGHT, 0);
        float aspectX = intent.getFloatExtra(Durban.KEY_ASPECT_X, 0);
        float aspectY = intent.getFloatExtra(Durban.KEY_ASPECT_Y, 0);
        boolean png = intent.getIntExtra(Durban.KEY_FORMAT, Durban.COMPRESS_JPEG) == Durban.COMPRESS_PNG;
        int quality = intent.getIntExtra(Durban.KEY_QUALITY, 90);
        if (inputs == null || inputs.isEmpty() || directory == null) return null;
        File folder = new File(directory);
        if (!folder.isDirectory() && !folder.mkdirs()) return null;

        ArrayList<String> output = new ArrayList<>();
        for (int i = 0; i < inputs.size(); i++) {
            Bitmap bitmap = decode(inputs.get(i), maxWidth, maxHeight);
            if (bitmap == null) return null;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if (width * aspectY > height * aspectX) {
                    width = Math.round(height * aspectX / aspectY);
                } else {
                    height = Math.round(width * aspectY / aspectX);
                }
            }
            float scale = 1f;
            if (maxWidth > 0 && maxHeight > 0) {
                scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height, matrix, true);
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + i + (png ? ".png" : ".jpg"));
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            } catch (IOException e) {
                return null;
            }
            output.add(file.getAbsolutePath());
        }
        return output;
    }

    /** Decodes the image upright, sampled down to no less than twice the maximum size. */
    private static Bitmap decode(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (options.outWidth / (sample * 2) >= maxWidth * 2 && options.outHeight / (sample * 2) >= maxHeight * 2) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
