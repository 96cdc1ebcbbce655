/*
 * Builds a music control panel: a row with a cover view between two side backgrounds, and below it
 * previous, play/pause and next buttons. The constructor registers a MusicControlCenter and adds
 * the panel as its listener, so onMusicChanged keeps the play icon in step with playback.
 * unbindMusic undoes that registration. Each button press forwards its command to
 * MusicControlCenter and then calls scheduleHide, which posts a RefreshTask on the panel's Handler
 * after four seconds.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.music.MusicControlCenter;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.music.MusicListener;

public final class MusicPanel extends
        LinearLayout implements View.OnClickListener,
        MusicListener
{
    private ImageView prevButton;
    private ImageView playButton;
    private ImageView nextButton;

    private LinearLayout.LayoutParams prevParams;
    private LinearLayout.LayoutParams playParams;
    private LinearLayout.LayoutParams nextParams;

    /**
     * Created and registered in the constructor; unbindMusic unregisters it.
     */
    MusicControlCenter musicCenter;

    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the panel.
     */
    private Handler handler;

    /**
     * Built on the first scheduleHide and reused for later posts.
     */
    private RefreshTask hideTask;
    /**
     * While true, scheduleHide posts nothing; this class never sets it back to false.
     */
    boolean hideScheduled;
    /**
     * Last known playback state, read again from MusicControlCenter before it is used to pick an
     * icon.
     */
    boolean playing = false;

    public MusicPanel(Context context) 
    {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // FrameLayout params because the panel is placed in a FrameLayout, with its top offset by
        // the scaled 130.
        FrameLayout.LayoutParams lp;
        lp= new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);

        lp.topMargin=DisplayUtils.scaleWidth(130) ;
        this.setLayoutParams(lp);

        LinearLayout musiclinearLayout = new LinearLayout(context);
        musiclinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        musiclinearLayout.setGravity(Gravity.CENTER);
        View bgleft = new View(context);
        bgleft.setBackgroundResource(R.drawable.music_bg_l);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                DisplayUtils.scale(67),
                DisplayUtils.scale(312));
        lp1.gravity = Gravity.CENTER_VERTICAL;
        MusicCoverView musicbg = new MusicCoverView(this, context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                DisplayUtils.scale(428), DisplayUtils.scale(428));
        View bgright = new View(context);
        bgright.setBackgroundResource(R.drawable.music_bg_r);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                DisplayUtils.scale(67),
                DisplayUtils.scale(312));
        lp3.gravity = Gravity.CENTER_VERTICAL;
        musiclinearLayout.addView(bgleft, lp1);
        musiclinearLayout.addView(musicbg, lp2);
        musiclinearLayout.addView(bgright, lp3);
        addView(musiclinearLayout);

        handler = new Handler();
        musicCenter = new MusicControlCenter();
        musicCenter.register(getContext());
        musicCenter.addListener(this);
        // Reads the playback state once so the play button starts with the matching icon.
        playing = MusicControlCenter.isMusicActive(getContext());
        
        prevButton = new ImageView(context);
        prevButton.setImageResource(R.drawable.music_before);
        // Sizes scale from a 720-pixel design width, multiplying before dividing to keep
        // precision. On a 1080-wide screen the side buttons are 94*1080/720 = 141 pixels and the
        // play button is 204.
        prevParams = new LinearLayout.LayoutParams(
                ScreenMetrics.screenWidth*94/720,
                ScreenMetrics.screenWidth*94/720);
        prevParams.gravity = Gravity.CENTER_VERTICAL;
        
        playButton = new ImageView(context);
        playButton.setImageResource(
          playing?R.drawable.music_pause:R.drawable.music_play);
        
        playParams = new LinearLayout.LayoutParams(
                ScreenMetrics.screenWidth*136/720,
                ScreenMetrics.screenWidth*136/720);
        playParams.gravity = Gravity.CENTER_VERTICAL;
        // Equal 50/720 margins on both sides of play space the three buttons evenly around the
        // centre.
        playParams.leftMargin = ScreenMetrics.screenWidth*50/720;
        playParams.rightMargin = ScreenMetrics.screenWidth*50/720;
        
        nextButton = new ImageView(context);
        nextButton.setImageResource(R.drawable.music_next);
        nextParams = new LinearLayout.LayoutParams(
                ScreenMetrics.screenWidth*94/720,
                ScreenMetrics.screenWidth*94/720);
        nextParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout btnLL = new LinearLayout(context);
        btnLL.setOrientation(LinearLayout.HORIZONTAL);
        btnLL.setGravity(Gravity.CENTER_HORIZONTAL);
        btnLL.addView(prevButton, prevParams);
        btnLL.addView(playButton, playParams);
        btnLL.addView(nextButton, nextParams);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.WRAP_CONTENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT);
        lp4.topMargin=DisplayUtils.scale(20);
        addView(btnLL,lp4);

        prevButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Unregisters the control center from the context it was registered with in the constructor.
     */
    public final void unbindMusic() {
        if ( musicCenter != null )
        {
            musicCenter.unregister( getContext() );
        }
    }

    /**
     * Keeps at most one pending hide: once hideScheduled is true, repeated button presses within
     * the delay do not stack more posts.
     */
    void scheduleHide() 
    {
        if (!hideScheduled) {
        hideScheduled = true;
            if (hideTask == null) {
            hideTask = new RefreshTask(this);
        }
            handler.postDelayed(hideTask,  4000 );
        }
    }

    /**
     * Called through MusicListener. It reads playback again rather than flipping the icon, so the
     * icon matches whatever state the control center reports.
     */
    public final void onMusicChanged() 
    {
        playing = MusicControlCenter.isMusicActive(getContext());
        playButton.setImageResource(
          playing?R.drawable.music_pause:R.drawable.music_play);
    }

    @Override
    public final void onClick( View view )
    {
        if( view== prevButton )
        {
            MusicControlCenter.previous(getContext());
            scheduleHide();
        }
        else if( view == playButton )
        {
            // Reads the state at press time rather than trusting the field. When music is active
            // it pauses; otherwise it calls togglePause to resume.
            playing = MusicControlCenter.isMusicActive(getContext());
            if ( playing )
            {
                MusicControlCenter.pause(getContext());
                // The icon is set straight away, before any onMusicChanged confirms the new state.
                playButton.setImageResource( R.drawable.music_play );
            }
            else 
            {
                MusicControlCenter.togglePause(getContext());
                playButton.setImageResource(R.drawable.music_pause);
            }
            scheduleHide();
        } 
        else if( view == nextButton ) 
        {
            MusicControlCenter.next(getContext());
            scheduleHide();
        }
    }
}
