package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.view.animation.Animation;

/**
 * Ends the spring-back: the dragged view is put back at its margin and a new drag may start.
 */
final class AnimationEndListener implements Animation.AnimationListener {
	final WeatherLockView owner;

	AnimationEndListener(WeatherLockView view) {
		super();
		owner = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.dragParams.topMargin = owner.originalTopMargin;
		owner.dragView.setLayoutParams(owner.dragParams);
		// Lowers the running count the view checks before a new drag.
		--owner.animationCount;
	}
}
