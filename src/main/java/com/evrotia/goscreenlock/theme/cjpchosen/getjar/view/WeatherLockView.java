/*
 * Root lock screen view. It stacks a background, the clock, battery, switch, mascot and ringer
 * widgets, and an unlock hint. dispatchEvent forwards lifecycle and data events to every
 * descendant view with numeric codes: 1 start, 2 resume, 3 pause, 4 destroy, 5 weather data, 6
 * preview data, 7 refresh. Data bundles are stored in fields before the walk so that matching
 * children can read them. start registers a broadcast receiver that destroy unregisters, so
 * destroy expects a prior start, since unregistering a receiver that was never registered throws.
 * Dragging the view upward past dragThreshold arms an unlock that fires on release; shorter drags
 * animate back.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ActivityLauncher;

public final class WeatherLockView extends FrameLayout implements View.OnTouchListener,
		Lifecycle {

	/**
	 * Both bundles stay stored after dispatch, so later dispatches hand the last values to
	 * children again.
	 */
	private Bundle pendingWeatherData;
	private Bundle pendingPreviewData;

	View unlockHint;
	View dragView;
	FrameLayout.LayoutParams dragParams;
	int originalTopMargin;
	float touchStartY;
	float touchDeltaY;

	/**
	 * Counts return animations started by onTouch; new presses are ignored while it is positive.
	 */
	int animationCount = 0;
	int dragThreshold = 0;
	boolean unlockTriggered = false;
	private ScreenReceiver screenReceiver = new ScreenReceiver(this);
	public static Typeface typeface;

	public WeatherLockView(Context context) {
		super(context);
		// Loaded once into a static field; the children created below and ForecastItemView and
		// WeatherPreviewView all read WeatherLockView.typeface, so it must exist before they are
		// built.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font.otf");
		}
		View bgView = new View(getContext());
		bgView.setBackgroundResource(R.drawable.bg);
		// The background height comes from ScreenMetrics.screenHeight, so updateScreenSize needs
		// to have run before this constructor.
		addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				ScreenMetrics.screenHeight, Gravity.TOP));
		addView(new TimeWidget(context));
		addView(new BatteryCircleView(context));
		addView(new SwitchPanel(context));
		addView(new AnimatedMascot(context));
		addView(new RingerSwitchView(context));
		unlockHint = new View(getContext());
		unlockHint.setBackgroundResource(R.drawable.unlock);
		FrameLayout.LayoutParams unlockHintParams = new FrameLayout.LayoutParams(DisplayUtils.scaleWidth(260),
				DisplayUtils.scaleSize(100), Gravity.TOP
				| Gravity.CENTER_HORIZONTAL);
		// Bottom-aligns the hint: on an 800 px screen at scale 1 the top margin is 800 - 100 =
		// 700.
		unlockHintParams.topMargin = ScreenMetrics.screenHeight - DisplayUtils.scaleSize(100);
		addView(unlockHint, unlockHintParams);
		// The hint keeps its space but appears only while dragging.
		unlockHint.setVisibility(View.INVISIBLE);
		// Negative because upward drags produce a negative delta; at scale 1 the view must move
		// more than 320 px up to arm the unlock.
		dragThreshold = -DisplayUtils.scaleSize(320);
		// The listener is this view itself, so in onTouch v is the whole lock view and that is
		// what gets dragged.
		setOnTouchListener(this);
	}

	@Override
	public void start() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		getContext().registerReceiver(screenReceiver, filter);
		dispatchEvent(this, 1);
	}

	@Override
	public void resume() {
		dispatchEvent(this, 2);
		// Puts the dragged view back at its starting margin, which matters after a release that
		// launched an unlock and left the view shifted.
		if (dragView != null && dragParams != null) {
			dragParams.topMargin = originalTopMargin;
			dragView.setLayoutParams(dragParams);
		}
	}

	@Override
	public void pause() {
		dispatchEvent(this, 3);
	}

	@Override
	public void destroy() {
		// Calls unregisterReceiver before dispatching destroy to the children.
		getContext().unregisterReceiver(screenReceiver);
		dispatchEvent(this, 4);
	}

	public void setPreviewData(Bundle bundle) {
		pendingPreviewData = bundle;
		// Code 6 only reaches ArgsReceiver children and then falls through to refresh.
		dispatchEvent(this, 6);
	}

	public void setWeatherData(Bundle bundle) {
		pendingWeatherData = bundle;
		// Code 5 falls through, so the children also get the last stored preview data and a
		// refresh.
		dispatchEvent(this, 5);
	}

	public void refresh() {
		dispatchEvent(this, 7);
	}

	// Event 5 falls through to 6 and 7, and 6 to 7; a failing child stops the rest of its chain.
	private void dispatchEvent(ViewGroup viewGroup, int eventType) {
		int index = 0;
		while (index < viewGroup.getChildCount()) {
			View childView = viewGroup.getChildAt(index);
			// For codes 1 to 4 a Lifecycle child gets the matching lifecycle call in place of the
			// single-purpose interface; exceptions are swallowed so one failing child does not
			// stop the walk over its siblings.
			switch(eventType){
			case 1:
				try {
					if (childView instanceof Lifecycle) {
						((Lifecycle) childView).start();
					} else if (childView instanceof Resettable) {
						((Resettable) childView).reset();
					}
				} catch (Exception e) {
				}
				break;
			case 2:
				try {
					if (childView instanceof Lifecycle) {
						((Lifecycle) childView).resume();
					} else if (childView instanceof Tickable) {
						((Tickable) childView).tick();
					}
				} catch (Exception e) {
				}
				break;
			case 3:
				try {
					if (childView instanceof Lifecycle) {
						((Lifecycle) childView).pause();
					} else if (childView instanceof Stoppable) {
						((Stoppable) childView).stop();
					}
				} catch (Exception e) {
				}
				break;
			case 4:
				try {
					if (childView instanceof Lifecycle) {
						((Lifecycle) childView).destroy();
					} else if (childView instanceof Destroyable) {
						((Destroyable) childView).destroy();
					}
				} catch (Exception e) {
				}
				break;
			case 5:
				try {
					if ((childView instanceof BundleHandler) &&
							pendingWeatherData != null) {
						((BundleHandler) childView).handle(pendingWeatherData);
					}
				} catch (Exception e) {
					break;
				}
			case 6:
				try {
					if ((childView instanceof ArgsReceiver) &&
							pendingPreviewData != null) {
						((ArgsReceiver) childView).receive(pendingPreviewData);
					}
				} catch (Exception e) {
					break;
				}
			case 7:
				try {
					if (childView instanceof Refreshable) {
						((Refreshable) childView).refresh();
					}
				} catch (Exception e) {
				}
			}
			// Recursion happens after the child's own call, so a parent handles each event before
			// its descendants; this view itself is not dispatched to, since the walk starts at its
			// children.
			if (childView instanceof ViewGroup) {
				dispatchEvent((ViewGroup) childView, eventType);

			}
			++index;
		}
	}

	@Override  
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false refuses the gesture while a return animation is running, so the
			// later events of that gesture are not handled here.
			if (animationCount <= 0) {
				unlockHint.setVisibility(View.VISIBLE);
				dragView = v;
				dragParams = (FrameLayout.LayoutParams) dragView.getLayoutParams();
				originalTopMargin = dragParams.topMargin;
				touchStartY = event.getRawY();
			} else {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the view shifts its local coordinates, so the delta is measured from raw
			// screen Y, which stays steady while the view moves.
			event.setLocation(event.getRawX(), event.getRawY());
			touchDeltaY = event.getRawY() - touchStartY;
			// Downward drags are clamped to zero, so the view only moves up, and they disarm the
			// unlock.
			if (touchDeltaY > 0) {
				touchDeltaY = 0.0F;
				unlockTriggered = false;
			} else if (touchDeltaY < dragThreshold) {
				// Fires only on the first crossing, since unlockTriggered stays true beyond the
				// threshold. With a threshold of -320, a delta of -330 fires it once, -340 does
				// not fire again, and returning to -300 disarms it.
				if (!unlockTriggered && ScreenMetrics.vibrate) {
					ActivityLauncher.onUnlockThreshold(getContext());
				}
				unlockTriggered = true;
			} else {
				unlockTriggered = false;
			}
			// For example, an original margin of 0 and a delta of -150 place the view 150 px
			// higher.
			dragParams.topMargin = originalTopMargin + (int) touchDeltaY;
			dragView.setLayoutParams(dragParams);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (unlockTriggered) {
				ActivityLauncher.launch(getContext(), null, null);
				unlockTriggered = false;
			} else {
				unlockHint.setVisibility(View.INVISIBLE);
				// The distance the view was moved up; the translation runs from the current spot
				// down by this amount over 200 ms while the layout margin itself stays shifted.
				int difference = originalTopMargin - dragParams.topMargin;
				if (dragView != null) {
					TranslateAnimation translateAnimation = new TranslateAnimation(0.0F,
							0.0F, 0.0F, difference);
					translateAnimation.setDuration(200L);
					translateAnimation.setInterpolator(new DecelerateInterpolator());
					translateAnimation.setAnimationListener(new AnimationEndListener(this));
					dragView.startAnimation(translateAnimation);
					++animationCount;
				}
			}
			break;
		}
		// Redraws after every touch event, including ignored action types.
		invalidate();
		return true;
	}
}
