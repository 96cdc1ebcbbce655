/*
 * Draws the volume slider owned by a VolumeSlider and turns touches on it into music stream
 * volume. It reads and writes the slider's paint, rects, thumb values and AudioManager directly.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.widget.ImageView;

final class VolumeTrackView extends ImageView
{
    VolumeTrackView(final VolumeSlider volumeSlider,final Context context)
    {
        super( context );
        slider=volumeSlider;
    }
    final VolumeSlider slider;

    @Override
    protected final void onDraw( Canvas canvas ) 
    {
        super.onDraw( canvas );
        slider.paint.setColor( 0xff000000 );
        // A radius of half the bar height gives both segments fully rounded ends.
        canvas.drawRoundRect(slider.remainingRect, slider.barHeight/2,
          slider.barHeight/2, slider.paint);
        slider.paint.setColor( 0xff00ffa2 );
        canvas.drawRoundRect(slider.volumeRect, slider.barHeight/2,
          slider.barHeight/2, slider.paint);
        canvas.drawBitmap( slider.thumbBitmap, slider.thumbX - slider.thumbSize/2,
          (getHeight() - slider.thumbSize)/2, null);
        // While the screen is resumed the view re-syncs with the volume and redraws on every frame.
        if( ScreenMetrics.resumed )
        {
            slider.syncWithVolume();
            invalidate();
        }
    }
    
    @Override
    public final boolean onTouchEvent( MotionEvent event ) 
    {
        // x is clamped to the track, then mapped with +0.5 rounding. At 720 wide with max 15, x =
        // 230 gives 15*(200/400) + 0.5 = 8.
        slider.touchX = (int) event.getX();
        slider.touchX =  slider.touchX < slider.padding*2? slider.padding*2:slider.touchX;
        slider.touchX = slider.touchX>  slider.padding*2 + slider.trackLength?slider.padding*2 + slider.trackLength:slider.touchX;
        slider.audioManager.setStreamVolume( AudioManager.STREAM_MUSIC,
          (int)(slider.maxVolume*(1.0f*(slider.touchX-slider.padding*2)/slider.trackLength)+0.5f), 0);
        // Consumes every action so drag events keep arriving; flag 0 sets the volume without
        // showing the system volume UI.
        return true;
    }
}
