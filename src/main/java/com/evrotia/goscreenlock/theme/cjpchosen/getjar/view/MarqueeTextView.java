/*
 * TextView that always reports itself focused, so MARQUEE ellipsizing scrolls its single line
 * without real focus.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.widget.TextView;

//自定义类实现强制获得焦点的效果  
final class MarqueeTextView extends TextView {
	final WeatherPreviewView owner;

	MarqueeTextView(WeatherPreviewView weatherPreviewView, Context context) {
		super(context);
		this.owner = weatherPreviewView;
	}

	@Override  
	public boolean isFocused() {  
		return true;
	}  
}
