/*
 * Paints a square cover whose edge is size pixels. The background is stretched to the square
 * first. An offscreen layer then gets two horizontally scrolling line strips and the track title,
 * and the mask bitmap is cut out of that layer before it is merged back. Each strip is drawn
 * twice, one strip width apart, so as its offset moves from zero to its width the pair covers x
 * from 0 to that width with no gap and restarts with no visible jump. Scroll offsets are worked
 * out from wall-clock time after the frame is drawn, so they take effect on the next frame.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;

/**
 * Draws the music panel cover: a background, two scrolling line bitmaps cut by a mask, and the
 * current track title. Redraws happen on tick() and, while the screen is resumed
 * (ScreenMetrics.resumed), continuously from onDraw itself.
 */
final class MusicCoverView extends View implements Destroyable, Tickable {

	private Bitmap background, mask;
	private Bitmap line1, line2;
	private RectF viewRect, line1Rect, line2Rect;
	/**
	 * Scroll offsets in pixels, each between 0 and its strip's scaled width; they are written at
	 * the end of onDraw and read at the start of the next one.
	 */
	private float line1Offset = 0F, line2Offset = 0F;
	private Paint paint;
	/**
	 * A linear interpolator returns its input unchanged, so each offset grows at a constant rate
	 * over its period.
	 */
	private Interpolator interpolator = new LinearInterpolator();
	/**
	 * Wall-clock start of each strip's current scroll period, in milliseconds; 0 means no period
	 * has started yet.
	 */
	private long line1StartTime = 0L, line2StartTime = 0L;
	final MusicPanel musicPanel;

	/**
	 * Keeps the last title read, so it is still drawn when the music source or its info is gone.
	 */
	String songName = "";
	private int size = DisplayUtils.dp(428);
	PorterDuffXfermode dstOutMode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_OUT);

	public MusicCoverView(MusicPanel musicPanel, Context context) {
		super(context);
		this.musicPanel = musicPanel;
		background = DisplayUtils.loadBitmap(context, R.drawable.music_bg);
		mask = DisplayUtils.loadBitmap(context, R.drawable.music_mask);
		line1 = DisplayUtils.loadBitmap(context, R.drawable.music_line1);
		line2 = DisplayUtils.loadBitmap(context, R.drawable.music_line2);

		viewRect = new RectF();
		line1Rect = new RectF();
		line2Rect = new RectF();
		// One paint serves the bitmaps and the title; the colour, alignment, size and typeface set
		// here only affect the text.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(0xFF00FFA2);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DisplayUtils.dp(24));
		paint.setTypeface(WeatherLockView.typeface);

	}

	@Override
	protected final void onDraw(Canvas canvas) {
		viewRect.set(0, 0, size, size);
		canvas.drawBitmap(background, null, viewRect, paint);

		// The lines and title go into their own layer so that the DST_OUT mask below erases only
		// them; without the layer the mask would also punch through the background.
		int count = canvas.saveLayer(viewRect, null, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		// Bitmap pixel size times screen density gives the drawn size of the strip.
		float line2w = line2.getWidth() * DisplayUtils.density;
		float line2h = line2.getHeight() * DisplayUtils.density;
		// The rect runs from offset minus width to offset, so its right edge sits at the offset.
		// For example, with width 300 and offset 120 the first copy spans -180..120, and after the
		// shift below the second copy spans 120..420.
		line2Rect.set(0 - line2w + line2Offset,
				((size - line2h) / 2F),
				0 + line2Offset,
				((size - line2h) / 2F) + line2h);

		float line1w = line1.getWidth() * DisplayUtils.density;
		float line1h = line1.getHeight() * DisplayUtils.density;
		line1Rect.set(0 - line1w + line1Offset, ((size - line1h) / 2F), 0
				+ line1Offset,
				((size - line1h) / 2F) + line1h);
		// Strips are drawn only while music is playing and the screen is resumed; otherwise the
		// layer holds just the title.
		if (musicPanel.playing) {
			if(ScreenMetrics.resumed)
			{
				canvas.drawBitmap(line1, null, line1Rect, paint);
				line1Rect.offset(line1w, 0F);
				canvas.drawBitmap(line1, null, line1Rect, paint);
				line1Rect.offset(-line1w, 0F);

				canvas.drawBitmap(line2, null, line2Rect, paint);
				line2Rect.offset(line2w, 0F);
				canvas.drawBitmap(line2, null, line2Rect, paint);
				line1Rect.offset(-line2w, 0F);

			}
		}
		try {
			if (musicPanel.musicCenter != null
					&& musicPanel.musicCenter.getMusicInfo() != null) {
				// The title is re-read on every frame; if the source returns null, nothing is
				// drawn and the null stays cached for later frames.
				songName = musicPanel.musicCenter.getMusicInfo().getSongName();
				if(songName!=null)
					canvas.drawText(songName, size / 2,
							size * 0.75F, paint);
			} else if (songName != null) {
				canvas.drawText(songName, size / 2, size * 0.75F, paint);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// DST_OUT clears the layer wherever the mask is opaque. The mode is reset straight after
		// so the next frame's background and text draw normally.
		paint.setXfermode(dstOutMode);
		canvas.drawBitmap(mask, null, viewRect, paint);
		paint.setXfermode(null);

		canvas.restoreToCount(count);

		// The period restarts if it was never started or more than 4000 ms have passed, so a long
		// gap between frames resumes from zero instead of jumping. For example, 1000 ms into a
		// period with a 300 px strip gives s1 0.25 and an offset of 75.
		if ((line1StartTime == 0)
				|| ((System.currentTimeMillis() - line1StartTime) > 4000F))
			line1StartTime = System.currentTimeMillis();
		float s1 = (System.currentTimeMillis() - line1StartTime) / 4000F;
		if (s1 < 1F) {
			line1Offset = interpolator.getInterpolation(s1) * line1w;
		} else {
			line1Offset = 0F;
			line1StartTime = System.currentTimeMillis();
		}

		// Same timing as the first strip, but with a 3000 ms period, so the two strips scroll at
		// different speeds.
		if ((line2StartTime == 0)
				|| ((System.currentTimeMillis() - line2StartTime) > 3000F))
			line2StartTime = System.currentTimeMillis();
		float s2 = (System.currentTimeMillis() - line2StartTime) / 3000F;
		if (s2 < 1F) {
			line2Offset = interpolator.getInterpolation(s2) * line2w;
		} else {
			line2Offset = 0F;
			line2StartTime = System.currentTimeMillis();
		}
		if (ScreenMetrics.resumed)
			invalidate();
	}

	/**
	 * Recycles all four bitmaps, so this view must not be drawn afterwards, because drawing a
	 * recycled bitmap throws. Also unbinds the panel's music source.
	 */
	@Override
	public final void destroy() {
		DisplayUtils.recycle(background);
		DisplayUtils.recycle(mask);
		DisplayUtils.recycle(line1);
		DisplayUtils.recycle(line2);
		musicPanel.unbindMusic();
	}

	@Override
	public final void tick() {
		invalidate();
	}
}
