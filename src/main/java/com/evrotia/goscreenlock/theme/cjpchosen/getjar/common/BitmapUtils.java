package com.evrotia.goscreenlock.theme.cjpchosen.getjar.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Makes the bitmaps that have no image resource. Each view recycles those it was handed
 * (VolumeSlider.destroy), so none is kept here for release().
 */
public final class BitmapUtils {

    private static BitmapUtils instance = null;

    public static BitmapUtils getInstance() {
        // Not synchronized; the single instance is made on first call.
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    /**
     * The volume slider's thumb: a round knob in the theme colour, size pixels across.
     */
    public static Bitmap loadBitmap(Resources res, int size) {
        // The caller owns the bitmap and recycles it.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An opaque colour, with alpha ff.
        paint.setColor(0xff00ffa2);
        // A radius of size/2 at the centre fills the square edge to edge. For example, size 40
        // gives radius 20 at (20, 20), and the corners stay transparent.
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    // A bitmap handed out may still be drawn by a view of another screen, so none is recycled here
    public final void release() {
    }
}
