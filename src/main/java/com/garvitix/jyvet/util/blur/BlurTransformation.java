package com.garvitix.jyvet.util.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs an image: it is first scaled down by the sampling factor
 * (which makes the blur cheaper and wider), then blurred with a box blur of the given radius in
 * pixels of the scaled image, run twice in each direction so it looks close to a Gaussian blur.
 * The result has the scaled-down size; the view stretches it back.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final int PASSES = 2;

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        mRadius = Math.max(0, radius);
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        if (mRadius > 0) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            for (int i = 0; i < PASSES; i++) {
                // Horizontal pass from pixels into buffer, vertical pass back into pixels.
                boxBlur(pixels, buffer, width, height, mRadius, true);
                boxBlur(buffer, pixels, width, height, mRadius, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns: each output pixel is the average of
     * the 2 * radius + 1 pixels around it on that line, edges repeating the border pixel. A
     * running sum keeps each pass linear in the number of pixels.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[index(line, clamp(i, length), width, horizontal)];
                sumA += c >>> 24;
                sumR += (c >> 16) & 0xff;
                sumG += (c >> 8) & 0xff;
                sumB += c & 0xff;
            }
            for (int pos = 0; pos < length; pos++) {
                out[index(line, pos, width, horizontal)] = ((sumA / window) << 24)
                        | ((sumR / window) << 16) | ((sumG / window) << 8) | (sumB / window);
                int leaving = in[index(line, clamp(pos - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(pos + radius + 1, length), width, horizontal)];
                sumA += (entering >>> 24) - (leaving >>> 24);
                sumR += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                sumG += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                sumB += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        return horizontal ? line * width + pos : pos * width + line;
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /**
     * Glide's cache key for this transformation, so differently blurred copies are cached apart.
     */
    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
