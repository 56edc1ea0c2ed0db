package com.garvitix.jyvet.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blurs a bitmap into a drawable for use as a background. Runs off the main thread: the image is
 * scaled down, box-blurred three times each way (close to a Gaussian blur) and returned as a
 * drawable that stretches back to the view size.
 */
public class BlurImageview {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /**
     * @param context may be null (the caller holds it weakly); system resources are used then.
     * @return the blurred drawable, or null when there is no bitmap.
     */
    public static Drawable BlurImages(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, RADIUS, true);
            boxBlur(temp, pixels, width, height, RADIUS, false);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);

        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return new BitmapDrawable(resources, blurred);
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, averaging each channel over 2r+1
     * pixels with the edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int pOut = in[index(line, clamp(i - r, length), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                green += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                blue += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
