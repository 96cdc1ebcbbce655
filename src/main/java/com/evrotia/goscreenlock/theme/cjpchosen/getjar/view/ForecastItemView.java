/*
 * Builds one forecast row: a square weather icon beside a column of day text, temperature range
 * and a thin divider bar, all in the same colour and the shared WeatherLockView typeface.
 * WeatherPreviewView creates three of these rows and calls updateForecast on each when it handles
 * a new weather bundle. updateForecast picks the icon from the bean's weather type code. It shows
 * the low and high values as they come, labelled °F, or converted to Celsius depending on the
 * temperature unit setting and the default locale.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.TempUnitHelper;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherDataBean;

import java.util.Locale;

final class ForecastItemView extends FrameLayout {
	final WeatherPreviewView parent;
	private View iconView;
	private TextView dayView;
	private TextView rangeView;
	private View divider;

	public ForecastItemView(WeatherPreviewView weatherPreviewView, Context context) {
		super(context);
		parent = weatherPreviewView;
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Aligns the text column with the icon.
		contentLayout.setGravity(Gravity.CENTER_VERTICAL);
		addView(contentLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		iconView = new View(context);
		// The icon is a square 100 px wide times DisplayUtils.sizeScale, so a scale of 1.5 gives
		// 150 by 150 px.
		int iconSize = (int) (100.0f * DisplayUtils.sizeScale);
		contentLayout.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.setPadding(DisplayUtils.scaleSize(8), 0, 0, 0);
		dayView = new TextView(context);
		// Placeholder texts, replaced on the first updateForecast call.
		dayView.setText("week");
		dayView.setTextColor(0xff00ffa2);
		dayView.setTypeface(WeatherLockView.typeface);
		// Sizes are given in raw pixels already multiplied by sizeScale, so COMPLEX_UNIT_PX keeps
		// the system's font scaling from being applied a second time.
		dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32.0f * DisplayUtils.sizeScale);
		textLayout.addView(dayView);
		rangeView = new TextView(context);
		rangeView.setText("Range");
		rangeView.setTextColor(0xff00ffa2);
		rangeView.setTypeface(WeatherLockView.typeface);
		rangeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32.0f * DisplayUtils.sizeScale);
		textLayout.addView(rangeView);
		divider = new View(context);
		divider.setBackgroundColor(0xff00ffa2);
		// The divider is a third of the screen width and 2 scaled px tall, with 4 scaled px above
		// it; on a 480 px wide screen it is 160 px wide.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ScreenMetrics.screenWidth / 3, DisplayUtils.scaleSize(2));
		dividerParams.topMargin = DisplayUtils.scaleSize(4);
		divider.setLayoutParams(dividerParams);
		textLayout.addView(divider);
		contentLayout.addView(textLayout);
	}

	public final void updateForecast(WeatherDataBean day) {
		// Codes 3 and 4 share the cloudy icon and 7 and 8 share the rainy one; 2 and every
		// unlisted code fall back to sunny.
		switch (day.getmWeatherType()) {
		case 2:
			iconView.setBackgroundResource(R.drawable.sunny); break;
		case 3:
		case 4:
			iconView.setBackgroundResource(R.drawable.cloudy); break;
		case 5:
			iconView.setBackgroundResource(R.drawable.snowy); break;
		case 6:
			iconView.setBackgroundResource(R.drawable.fog); break;
		case 7:
		case 8:
			iconView.setBackgroundResource(R.drawable.rainy); break;
		default:
			iconView.setBackgroundResource(R.drawable.sunny); break;
		}
		float highTemp;
		float lowTemp;
		// Unless the check below converts them, the bean's values are shown unchanged with the °F
		// label.
		String unit = "°F";
		highTemp = day.getmWeatherHighT();
		lowTemp = day.getmWeatherLowT();
		int tempSystemUnit = TempUnitHelper.getTempUnit(getContext());
		// && binds tighter than ||, so Celsius is used when the unit setting is 2, or when it is 0
		// and the default language is not English. For example, setting 0 with a German locale
		// gives Celsius, setting 0 with English gives Fahrenheit, and setting 1 always gives
		// Fahrenheit.
		if (tempSystemUnit == 2 || tempSystemUnit == 0 && !Locale.getDefault().
				getLanguage().equalsIgnoreCase("en")) {
			highTemp = TemperatureConverter.toCelsius(highTemp);
			lowTemp = TemperatureConverter.toCelsius(lowTemp);
			unit = "°C";
		}
		// values of 10000 or more mark a missing temperature
		if (day.getmWeatherLowT() >= 10000.0f
				|| day.getmWeatherHighT() >= 10000.0f) {
			rangeView.setText("");
		} else {
			// Math.round rounds half up, e.g. 21.5 gives 22 and -3.7 gives -4.
			rangeView.setText(Math.round(lowTemp) + "～" + Math.round(highTemp) + unit);
		}
		String weekDate = day.getWeekDate();
		// Concatenating with "" yields a String; a null week date would appear as the text "null".
		dayView.setText(weekDate + "");
	}
}
