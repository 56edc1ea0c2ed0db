package com.garvitix.jyvet.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base64 encoding of images for upload.
 */
public class Base64Util {
    private static final int JPEG_QUALITY = 80;

    /**
     * The bitmap compressed as JPEG and encoded in Base64 on one line (no line breaks); a null
     * bitmap gives "".
     */
    public static String getBitmapStrBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bos);
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
