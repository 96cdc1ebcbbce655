/*
 * Draws the battery level as a filled ring with the percentage centred inside it, sized from the
 * screen height. The arc and the label both come from the static ScreenMetrics battery fields.
 * reset, tick and receive recompute the sweep and invalidate the view. tick also turns on an
 * animation that reposts itself while the battery state is 1, and stop or destroy turn it off
 * again.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ScreenConfig;

public final class BatteryCircleView extends View implements Destroyable,
		ArgsReceiver, Stoppable, Tickable, Resettable {

	/**
	 * Arc length in whole degrees, 360 * level / 100 with integer division: level 50 gives 180,
	 * level 33 gives 118.
	 */
	private int sweepAngle = 0;
	/**
	 * Extra degrees added while animating, one per drawn frame. stop does not clear it, so a
	 * restarted animation continues from the last offset.
	 */
	private int animOffset = 0;
	private boolean animating = false;

	public BatteryCircleView(Context c) {
		super(c);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setTypeface(WeatherLockView.typeface);
		textPaint.setColor(0xff00FFA2);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);

		clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

		// Both dimensions scale linearly from a 1280-pixel reference height and round to the
		// nearest pixel: height 1280 gives size 200 and stroke 16, height 1920 gives 300 and 24.
		// ScreenConfig must be initialised before this constructor runs.
		size = (int) (ScreenConfig.screenHeight * 200 / 1280.0f + 0.5f);
		strokeWidth = (int) (16.0f * ScreenConfig.screenHeight / 1280.0f + 0.5f);
		bounds = new RectF(0, 0, size, size);
	}

	@Override
	public void reset() {
		// Places the circle at the top-left with DisplayUtils margins, then recomputes the arc so
		// the first draw shows the current level.
		FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(size, size);
		lps.gravity = Gravity.TOP | Gravity.LEFT;
		lps.topMargin = DisplayUtils.scaleVertical(150);
		lps.leftMargin = (int) (60 * DisplayUtils.scaleRatio);
		setLayoutParams(lps);
		refreshPercent();
	}

	@Override
	public void tick() {
		animating = true;
		refreshPercent();
	}

	@Override
	public void stop() {
		animating = false;
	}

	@Override
	public void destroy() {
		animating = false;
	}

	private void refreshPercent() {
		sweepAngle = (360 * ScreenMetrics.batteryLevel) / 100;
		invalidate();
	}

	int size;
	int strokeWidth;

	float textBaseline = 0.0f;
	RectF bounds;
	PorterDuffXfermode clearMode = null;
	Paint textPaint;
	Paint ringPaint = new Paint();

	@Override
	protected void onDraw(Canvas c) {
		// The offscreen layer confines the DST_OUT punch-out below to this view's own pixels;
		// without it the inner circle would also erase whatever lies beneath the view.
		int save = c.saveLayer(0, 0, size, size, null,
				Canvas.ALL_SAVE_FLAG);

		ringPaint.setColor(0xff2F2F2F);
		c.drawCircle(size / 2, size / 2, size / 2, ringPaint);

		ringPaint.setColor(0xff00FFA2);

		if (animating && ScreenMetrics.batteryState == 1) {
			// With level 50 the arc starts at 180 degrees. After the frame drawn with offset 182,
			// the offset becomes 183, the sum 363 exceeds 362, and it wraps to 0.
			c.drawArc(bounds, -90.0f, sweepAngle + animOffset, true, ringPaint);
			animOffset++;
			if (sweepAngle + animOffset > 362)
				animOffset = 0;
			// Only this branch reposts, so the loop ends on the first frame after animating is
			// cleared or the battery state is no longer 1.
			postDelayed(new InvalidateTask(this), 10);
		} else {
			c.drawArc(bounds, -90.0f, sweepAngle, true, ringPaint);
		}

		// DST_OUT removes the disc inside the stroke, leaving a ring strokeWidth thick. The mode
		// is cleared right after because ringPaint is reused for the next frame's fills.
		ringPaint.setXfermode(clearMode);
		c.drawCircle(size / 2, size / 2, size / 2 - strokeWidth, ringPaint);

		ringPaint.setXfermode(null);

		textPaint.setTextSize(DisplayUtils.scale(36));
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		float textHeight = fm.bottom - fm.top;

		// Centres the text box vertically: with size 200, top -40 and bottom 10, textHeight is 50
		// and the baseline is 200 - 75 - 10 = 115.
		textBaseline = (int) (size - (size - textHeight) / 2.0f - fm.bottom);

		c.drawText(ScreenMetrics.batteryLevel + "%", size / 2, textBaseline, textPaint);

		c.restoreToCount(save);

	}

	@Override
	public void receive(Bundle args) {
		// The bundle only decides whether to redraw. Both accepted types recompute the arc from
		// ScreenMetrics, and any other type is ignored.
		String type = args.getString("type");
		if (type.equals("batterystate")) {
			refreshPercent();
		} else if (type.equals("batterylevel")) {
			refreshPercent();
		}
	}
}
