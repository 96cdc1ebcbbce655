/*
 * Switches the visible page of a SwitchPanel by where a finger is lifted on its tab bar. Below the
 * scaled 240 it picks the weather tab, between 240 and 480 the music tab, and above 480 the
 * settings tab. Each branch shows one icon and its page and makes the other two INVISIBLE.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener
{
    final SwitchPanel panel;

    PanelTouchListener( final SwitchPanel switchPanel )
    {
        panel=switchPanel;
    }

	@Override
	public final boolean onTouch( final View v, final MotionEvent event )
	{
		boolean consumed = false;
		// Returning true for every action on a non-null view keeps the down and move events
		// coming, which is needed to receive ACTION_UP.
		if ( v != null )
		{
			switch ( event.getAction() )
			{
				case MotionEvent.ACTION_UP:
					{
						// The tab under the released finger decides which page is shown
						float x = event.getRawX();
						if ( x < DisplayUtils.scaleWidth ( 240 ) )
						{
							panel.weatherIcon.setVisibility( View.VISIBLE );
							panel.weatherView.setVisibility( View.VISIBLE );
							
							panel.musicIcon.setVisibility(View.INVISIBLE);
							panel.musicPanel.setVisibility( View.INVISIBLE );
							
							panel.settingsIcon.setVisibility( View.INVISIBLE);
							panel.settingsPanel.setVisibility( View.INVISIBLE );
						}
						else if ( ( x > DisplayUtils.scaleWidth ( 240 ) ) && ( x < DisplayUtils.scaleWidth ( 480 ) ) )
						{
							panel.weatherIcon.setVisibility( View.INVISIBLE);
							panel.weatherView.setVisibility( View.INVISIBLE );
							
							panel.musicIcon.setVisibility(View.VISIBLE);
							panel.musicPanel.setVisibility(View.VISIBLE);
							
							panel.settingsIcon.setVisibility(View.INVISIBLE);
							panel.settingsPanel.setVisibility( View.INVISIBLE );
						}
						else if ( x > DisplayUtils.scaleWidth ( 480 ) )
						{
							panel.weatherIcon.setVisibility( View.INVISIBLE);
							panel.weatherView.setVisibility( View.INVISIBLE );
							
							panel.musicIcon.setVisibility(View.INVISIBLE);
							panel.musicPanel.setVisibility(View.INVISIBLE);
							
							panel.settingsIcon.setVisibility(View.VISIBLE);
							panel.settingsPanel.setVisibility( View.VISIBLE );
						}
						break;
					}
				default:
					break;
			}
			consumed = true;
		}

		return consumed;
	}
}
