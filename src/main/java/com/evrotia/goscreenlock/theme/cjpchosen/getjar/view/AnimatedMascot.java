/*
 * Shows a clickable mascot that either pulses with a fade or plays a five-frame loop, and opens
 * the theme preview on a second click. receive turns looping on or off from a "themepreview"
 * bundle. tick then either restarts the fade or hides the view. While looping, each tick resets
 * frameState to 1 and replaces any running frame loop. stop clears both animations.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ActivityLauncher;

public final class AnimatedMascot extends View implements View.OnClickListener, ArgsReceiver, Stoppable, Tickable 
{
    /**
     * Set only by receive; decides whether tick fades the mascot in or hides it.
     */
    private boolean looping = false;

    /**
     * 1 means the next click starts the frame loop; 2 means the next click launches the preview.
     * fadeIn sets it back to 1.
     */
    private int frameState = 1;
    AnimationDrawable frames = null;

    public AnimatedMascot(Context context) 
    {
        super(context);
        
        setOnClickListener(this);
    }

    @Override
    public final void tick() {
        if( looping ) {
        fadeIn();
        }
        else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        if( frameState == 1 ) {
            frameState = 2;
            setVisibility(View.VISIBLE);
            clearAnimation();
            
            // Five frames at 150 ms each give a 750 ms cycle, which repeats because setOneShot is
            // false.
            frames = new AnimationDrawable();
            frames.addFrame(getResources().getDrawable(R.drawable.mum2_1), 150);
            frames.addFrame(getResources().getDrawable(R.drawable.mum2_2), 150);
            frames.addFrame(getResources().getDrawable(R.drawable.mum2_3), 150);
            frames.addFrame(getResources().getDrawable(R.drawable.mum2_4), 150);
            frames.addFrame(getResources().getDrawable(R.drawable.mum2_5), 150);
            
            this.setBackgroundDrawable(frames);
            frames.setOneShot(false);
            frames.start();
        }
        else {
            ActivityLauncher.launch(getContext(), "themepreview", null);
        }
    }
    
    private void fadeIn() {
        frameState = 1;
        setVisibility(View.VISIBLE);
        clearAnimation();
        int centerY = DisplayUtils.scale(390);
        int width = DisplayUtils.scaleWidth(66);
        int height = DisplayUtils.scaleWidth(24);
        
        FrameLayout.LayoutParams lp;
        lp = new FrameLayout.LayoutParams(
                width, height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Centres the view on the scaled 390 line: with unscaled values 390 and 24 the top margin
        // is 378.
        lp.topMargin = centerY - height/2;
        setLayoutParams(lp);
        
        this.setBackgroundResource(R.drawable.mum1_2);
        // Alpha runs linearly from 0.1 to 1.0 over one second and repeats without end, starting
        // again at 0.1 each cycle.
        AlphaAnimation alphadown= new AlphaAnimation(0.1f, 1.0f);
        alphadown.setInterpolator(new LinearInterpolator());
        alphadown.setDuration(1000);
        alphadown.setRepeatCount(AlphaAnimation.INFINITE);
        startAnimation(alphadown);
    }

    @Override
	public final void receive(Bundle extras) {
        String type = extras.getString("type");
        int param = extras.getInt("param");
        
        // Only the "themepreview" type is handled; the extras must carry a non-null type string.
        if( type.equals("themepreview") ) 
        {
            if (param != 0 )
            {
                looping = true;
                fadeIn();
            }
            else {
                // Clearing looping lets the next tick hide the view with GONE.
                clearAnimation();
                looping = false;
            }
        }
    }

	@Override
	public final void stop() {
		clearAnimation();
		// frames stays null until the first click starts the frame loop.
		if (frames != null) {
			frames.stop();
		}
	}
}
