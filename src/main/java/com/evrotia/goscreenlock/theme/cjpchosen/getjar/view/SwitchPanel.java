/*
 * Lays out a tabbed area: a bar of three tab icons over three stacked pages. The pages are a
 * WeatherPreviewView, a MusicPanel and a settings page holding SwitchPanel2, VolumeSlider and
 * ShortcutBar. Only the weather icon and page start visible. PanelTouchListener reads the icon and
 * page fields directly and toggles their visibility, so the constructor must assign them before
 * any touch arrives. The Bundle, tick and destroy callbacks have empty bodies and reach none of
 * the pages.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;

public final class SwitchPanel extends
        FrameLayout implements
        Destroyable, ArgsReceiver, Tickable, BundleHandler
{
    /**
     * Package-private so PanelTouchListener can toggle these pages and icons.
     */
    WeatherPreviewView weatherView;
    MusicPanel musicPanel;
    FrameLayout settingsPanel;

    ImageView weatherIcon;
    ImageView musicIcon;
    ImageView settingsIcon;

    /**
     * Created during field initialization, before the constructor body assigns the fields it later
     * touches.
     */
    private View.OnTouchListener touchListener = new PanelTouchListener(this);

    public SwitchPanel( Context context) {
        super(context);
        
        // Scale factor for heights such as the 150-unit bar and the 101-unit icons; casting
        // truncates, so 101 at d = 1.5 gives 151.
        final float d = DisplayUtils.getScale();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DisplayUtils.scale(800),
                Gravity.TOP | Gravity.LEFT);
        lp.topMargin =DisplayUtils.scale(420);
        setLayoutParams(lp);
        LinearLayout switchBar = new LinearLayout(context);
        
        switchBar.setOrientation(LinearLayout.HORIZONTAL);
        switchBar.setBackgroundResource(R.drawable.middle_switch_bg);
        addView(switchBar, LayoutParams.MATCH_PARENT, (int)(150*d));
        switchBar.setOnTouchListener(touchListener);
        weatherIcon = new ImageView(context);
        weatherIcon.setImageResource(R.drawable.middle_weather_on);
        
        // One params object is shared by all three icons; their equal 48 weights split any spare
        // bar width evenly.
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(DisplayUtils.scaleWidth(239), (int)(101*d), 48.0f);
        
        switchBar.addView(weatherIcon, lp_item);
        
        musicIcon = new ImageView(context);
        musicIcon.setImageResource(R.drawable.middle_music_on);
        musicIcon.setVisibility(View.INVISIBLE);
        musicIcon.setPadding(1, 0, 1, 0);
        switchBar.addView(musicIcon, lp_item);
        settingsIcon = new ImageView(context);
        settingsIcon.setImageResource(R.drawable.middle_setting_on);
        switchBar.addView(settingsIcon, lp_item);
        settingsIcon.setVisibility(View.INVISIBLE);
        
        weatherView = new WeatherPreviewView(context);
        addView(weatherView);
        musicPanel = new MusicPanel(context);
        addView(musicPanel);
        
        // Pages start INVISIBLE rather than GONE, so they keep their layout and the listener only
        // flips visibility.
        musicPanel.setVisibility(View.INVISIBLE);
        
        
        this.settingsPanel = new FrameLayout(getContext());
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The settings page is offset by the scaled 130, the same top margin MusicPanel gives
        // itself.
        lp2.topMargin =DisplayUtils.scaleWidth(130);
        
        this.settingsPanel.setLayoutParams(lp2);
        addView(this.settingsPanel);
        this.settingsPanel.setVisibility(View.INVISIBLE);
        
        
        View backview = new View(getContext());
        backview.setBackgroundResource(R.drawable.setting_bg);
        // Background and content share the same size and top-centre gravity, so the content sits
        // exactly over the background.
        this.settingsPanel.addView(backview, new FrameLayout.LayoutParams(
                DisplayUtils.scale(630),
                DisplayUtils.scale(565), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(DisplayUtils.scale(15), 
        		DisplayUtils.scale(20), DisplayUtils.scale(15), 
        		DisplayUtils.scale(20));
        
        this.settingsPanel.addView(panel, new FrameLayout.LayoutParams(
        		DisplayUtils.scale(630),
                DisplayUtils.scale(565), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        
        //Switch Panel
        LinearLayout.LayoutParams switchPanel_lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT,
				1.0f);

		// Equal 1.0 weights on the three rows share the leftover height of the fixed-size column
		// evenly.
		panel.addView(new SwitchPanel2(getContext()), switchPanel_lp);
		
		//Volume Slider
		LinearLayout.LayoutParams volumeSlider_lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1.0f);

		panel.addView(new VolumeSlider(getContext()), volumeSlider_lp);

		//ShortCut bar
		LinearLayout.LayoutParams shortCutBar_lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT,
				1.0f);

		panel.addView(new ShortcutBar(getContext()), shortCutBar_lp);
    }

    /**
     * Extras passed here are neither read nor forwarded to the pages.
     */
    @Override
    public final void receive(Bundle extras) {
    }

    @Override
    public final void handle(Bundle extras) {
    }

    @Override
    public final void tick() {
    }

    @Override
    public final void destroy() {
    }

}
