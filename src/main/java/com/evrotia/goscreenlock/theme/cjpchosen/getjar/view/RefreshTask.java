/*
 * Runnable that tells the music panel its track changed and then schedules the panel's hide.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

final class RefreshTask implements Runnable {

	final MusicPanel root;

	RefreshTask(MusicPanel panel) {
		root = panel;
	}

	@Override
	public final void run() {
		root.onMusicChanged();
		root.scheduleHide();
	}
}
