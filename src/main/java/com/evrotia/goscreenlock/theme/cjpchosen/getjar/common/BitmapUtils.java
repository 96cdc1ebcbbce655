package com.evrotia.goscreenlock.theme.cjpchosen.getjar.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Makes the bitmaps that have no image resource and keeps them until release().
 */
public final class BitmapUtils {

    private static BitmapUtils instance = null;
    private final ArrayList bitmaps = new ArrayList();

    public static BitmapUtils getInstance() {
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    /**
     * The volume slider's thumb: a round knob in the theme colour, size pixels across.
     */
    public static Bitmap loadBitmap(Resources res, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff00ffa2);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        getInstance().bitmaps.add(bitmap);
        return bitmap;
    }

    public final void release() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = (Bitmap) bitmaps.get(i);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }
}
