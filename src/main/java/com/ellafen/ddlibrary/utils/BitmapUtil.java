/*
 * Shrinks an image file for upload by decoding it at a power-of-two sample size and writing a JPEG
 * at quality 80 into the cache folder.
 */
package com.ellafen.ddlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy of the image in the cache folder, scaled down to at most 1280 px a side, for
     * uploading; the file itself when it can't be decoded.
     */
    public static File compressImgFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read. An unreadable file leaves both sizes
        // at -1, so the sample stays 1.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        // Doubling matches the decoder's power-of-two sampling. For example, a 4000x3000 image
        // needs sample 4, giving 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // The timestamp keeps repeated uploads of the same file from overwriting each other.
        File out = new File(CommonUtils.getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        }
    }
}
