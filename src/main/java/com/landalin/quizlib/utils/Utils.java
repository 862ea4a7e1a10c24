/*
 * Blurs a bitmap by averaging each pixel with neighbours up to radius away, first along rows and
 * then along columns, treating each of the four 8-bit ARGB channels separately.
 */
package com.landalin.quizlib.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class Utils {
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass turns the w by h image into h by w, so the second call takes h as its
        // width and transposes it back.
        pixels = blurRows(blurRows(pixels, w, h, radius), h, w, radius);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // Box-blurs each row and transposes, so that a second call blurs the columns.
    private static int[] blurRows(int[] in, int w, int h, int radius) {
        int[] out = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            // The window is clamped to the row: with w 5 and radius 2, x 0 averages x 0 to 2 (3
            // pixels) while x 2 averages all 5.
            int x = i % w, from = i - x + Math.max(0, x - radius), to = i - x + Math.min(w - 1, x + radius);
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int j = from; j <= to; j++) {
                    sum += in[j] >>> shift & 255;
                }
                // Each average is at most 255 and so fits its byte; out starts at zero, so OR-ing
                // the four shifted bytes builds the pixel, stored at a column-major index to
                // transpose.
                out[x * h + i / w] |= sum / (to - from + 1) << shift;
            }
        }
        return out;
    }
}
