package com.elrodex.ielts.Services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.elrodex.ielts.Interfaces.IImageCompressTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scales the image at imagePath down to at most MAX_SIDE pixels on its longer side and writes it
 * as a JPEG into the cache dir. Meant for a background executor; the listener is called on the
 * main thread with the one written file, or with the error.
 */
public class ImageCompressTask implements Runnable {

    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    private final Context context;
    private final String imagePath;
    private final IImageCompressTaskListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageCompressTask(Context context, String imagePath, IImageCompressTaskListener listener) {
        this.context = context;
        this.imagePath = imagePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            final List<File> compressed = new ArrayList<>();
            compressed.add(compress());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(compressed);
                }
            });
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
        }
    }

    private File compress() throws IOException {
        // Decodes at a power-of-two reduction first, so a large photo is never held full size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + imagePath);
        }

        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }

        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
