package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Scales sizes from the 720 by 1280 design to the screen: widths by the width, vertical offsets by
 * the height, and square sizes by the smaller of the two. Set by ScreenConfig.init.
 */
public final class DisplayUtils {

	public static float widthScale = 1.0f;
	public static float scaleRatio = 1.0f;
	public static float sizeScale = 1.0f;
	public static float density = 1.0f;

	public static void init(DisplayMetrics dm) {
		// On 1080 by 1920 both scales are 1.5. On 1080 by 2340 the height scale is about 1.83 and
		// sizeScale is 1.5.
		widthScale = dm.widthPixels / 720.0f;
		scaleRatio = dm.heightPixels / 1280.0f;
		// Square sizes take the smaller scale so they fit both ways.
		sizeScale = Math.min(widthScale, scaleRatio);
		density = dm.density;
	}

	static float getScale() {
		return widthScale;
	}

	static int scale(int size) {
		return Math.round(size * widthScale);
	}

	static int scaleWidth(int size) {
		return scale(size);
	}

	/**
	 * Scales by the width like scale, not by density.
	 */
	static int dp(int size) {
		return scale(size);
	}

	static int scaleVertical(int size) {
		return Math.round(size * scaleRatio);
	}

	static int scaleSize(int size) {
		return Math.round(size * sizeScale);
	}

	/**
	 * Decodes at the image's own pixel size; callers multiply by density where they need screen
	 * pixels.
	 */
	static Bitmap loadBitmap(Context context, int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled false stops decodeResource from resizing the image to the screen density.
		options.inScaled = false;
		return BitmapFactory.decodeResource(context.getResources(), id, options);
	}

	static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			// Null and already recycled bitmaps are skipped, so a second call does no harm.
			bitmap.recycle();
		}
	}
}
