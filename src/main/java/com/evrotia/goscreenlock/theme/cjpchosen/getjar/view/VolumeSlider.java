/*
 * Builds a music-volume slider: a VolumeTrackView that draws the bar and thumb, a low-volume icon
 * at the left and a high-volume icon past the right end of the track. The geometry fields scale a
 * 720-pixel design to ScreenMetrics.screenWidth and are read directly by VolumeTrackView. It draws
 * volumeRect as the filled part, remainingRect as the rest and thumbBitmap at thumbX.
 * syncWithVolume maps the stream volume onto these values, and destroy recycles the thumb bitmap.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.BitmapUtils;

public final class VolumeSlider extends
        FrameLayout implements Destroyable 
{
    Paint paint = new Paint();
    RectF remainingRect = new RectF();
    RectF volumeRect = new RectF();
    AudioManager audioManager;
    int maxVolume;
    private int currentVolume;

    /**
     * Fields initialize in declaration order, so padding and thumbSize must come before the fields
     * that read them. At 720 wide, padding is 15, the track starts at 30 and is 400 long, the bar
     * is 12 high and the thumb is 44.
     */
    int padding = 15 * ScreenMetrics.screenWidth / 720;
    int touchX = padding*2;
    int thumbX = touchX;
    private int trackWidth = 500 * ScreenMetrics.screenWidth / 720;
    int trackLength = 400 * ScreenMetrics.screenWidth / 720;
    int barHeight = 12 * ScreenMetrics.screenWidth / 720;
    
    int thumbSize = 44 * ScreenMetrics.screenWidth / 720;
    Bitmap thumbBitmap = BitmapUtils.loadBitmap(getResources(), thumbSize);
    private int thumbHeight = thumbSize;

    private ImageView trackView;

    public VolumeSlider(Context context) 
    {
        super(context);
       
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Both rects start spanning the whole track, centred vertically in the thumb height: (44 -
        // 12)/2 = 16 to 28 at 720 wide. syncWithVolume then splits them at thumbX.
        remainingRect.set(
                padding*2, (thumbHeight-barHeight)/2, padding*2+this.trackLength, (thumbHeight+barHeight)/2);

        volumeRect.set(
                padding*2, (thumbHeight-barHeight)/2, padding*2+this.trackLength, (thumbHeight+barHeight)/2);
        
        syncWithVolume();
        
        trackView = new VolumeTrackView(this,getContext());
        
        trackView.setWillNotDraw(false);
        
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                this.trackWidth, thumbHeight,
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lp.leftMargin = padding;
        addView(trackView, lp);
        ImageView voiceMinImage;
        FrameLayout.LayoutParams voiceMinParams;
        voiceMinImage = new ImageView(getContext());
        voiceMinImage.setImageResource(R.drawable.sound_low);
        voiceMinParams = new FrameLayout.LayoutParams(
                DisplayUtils.scale(30),
                DisplayUtils.scale(30),
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        voiceMinParams.leftMargin =0;
        voiceMinImage.setLayoutParams(voiceMinParams);
        addView(voiceMinImage,voiceMinParams);
        
        ImageView voiceMaxImage;
        FrameLayout.LayoutParams voiceMaxParams;
        voiceMaxImage = new ImageView(getContext());
        voiceMaxImage.setImageResource(R.drawable.sound_large);
        voiceMaxParams = new FrameLayout.LayoutParams(
        		DisplayUtils.scale(30),
        		DisplayUtils.scale(30),
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // At 720 wide this is 430 + 30 = 460, placing the high icon just past the track, which is
        // drawn from 15 + 30 = 45 to 445 inside this layout.
        int x = (int)(remainingRect.right + volumeRect.left);
        voiceMaxParams.leftMargin =voiceMinParams.leftMargin + x;
        Log.d("ddd", "voiceMaxParams.leftMargin ="+ voiceMaxParams.leftMargin);
        addView(voiceMaxImage,voiceMaxParams);
    }

    // Moves the thumb and the filled part of the track to the current music volume
    void syncWithVolume() {
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer maths with the multiply first: max 15 and volume 6 give 30 + 400*6/15 = 190.
        // maxVolume must be nonzero.
        thumbX = padding*2 + (trackLength*currentVolume/maxVolume);
        remainingRect.left = thumbX;
        volumeRect.right = thumbX;
    }

    @Override
    public final void destroy() {
        // Checks for null and then nulls the field, so a second destroy does nothing.
        if (thumbBitmap != null) {
            if (!thumbBitmap.isRecycled()) {
                thumbBitmap.recycle();
            }
            thumbBitmap = null;
        }
    }
}
