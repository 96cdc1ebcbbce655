/*
 * Posting this runnable makes a BatteryCircleView queue a redraw through postInvalidate.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

final class InvalidateTask implements Runnable {
	final BatteryCircleView view;

	InvalidateTask(BatteryCircleView batteryCircleView) {
		this.view = batteryCircleView;
	}

	@Override  
	public void run() {
		view.postInvalidate();
	}  
}
