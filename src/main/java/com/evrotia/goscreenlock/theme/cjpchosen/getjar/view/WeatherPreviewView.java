/*
 * Weather card with current conditions on the left and three forecast rows on the right. On the
 * left sit a location icon with a scrolling city name, a large weather icon, the weather type, the
 * current temperature and the day's range. Because it implements BundleHandler, WeatherLockView's
 * data dispatch passes bundles to handle. handle fills the left side from the "unit", "curr",
 * "cityname", "low", "high" and "type" entries. It decodes the byte array under "preivew" into a
 * forecast list whose entries 1 to 3 go to the three ForecastItemViews. All sizes derive from the
 * DisplayUtils scale factors.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherDataBean;

import java.util.ArrayList;

public final class WeatherPreviewView extends FrameLayout implements BundleHandler {

	/**
	 * Used as the side of the square card, the background height and the forecast column height.
	 */
	int cardSize = DisplayUtils.scaleSize(590);
	int panelHeight = DisplayUtils.scaleWidth(720);
	/**
	 * At scale 1, 720 gives leftPanelWidth 432, so the forecast column below is 720 - 432 = 288 px
	 * wide.
	 */
	int leftPanelWidth = (int) (panelHeight * 0.6f);
	int topOffset = DisplayUtils.scaleSize(50);

	private TextView cityNameView;
	private TextView weatherTypeView;
	private TextView tempView;
	private TextView tempRangeView;
	private View weatherIcon;
	private ForecastItemView forecastDay1;
	private ForecastItemView forecastDay2;
	private ForecastItemView forecastDay3;
	private ImageView locationIcon;

	public WeatherPreviewView(Context context) {
		super(context);

		FrameLayout.LayoutParams thisParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.TOP | Gravity.LEFT);
		// Pushes the whole card 100 width-scaled px down from the top of its parent.
		thisParams.topMargin = DisplayUtils.scaleWidth(100);
		setLayoutParams(thisParams);
		View bgView = new View(context);
		bgView.setBackgroundResource(R.drawable.weather_bg);
		FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
				DisplayUtils.scaleSize(450), cardSize, Gravity.TOP | Gravity.LEFT);
		bgParams.topMargin = topOffset;
		addView(bgView, bgParams);
		FrameLayout cardLayout = new FrameLayout(context);
		FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
				cardSize, cardSize, Gravity.TOP | Gravity.LEFT);
		// The negative margin moves the card left; at scale 1 the 590 px card spans -140 to 450,
		// matching the right edge of the 450 px background.
		cardParams.leftMargin = (int) (-140.0f * DisplayUtils.sizeScale);
		cardParams.topMargin = topOffset;
		addView(cardLayout, cardParams);
		locationIcon = new ImageView(context);
		locationIcon.setBackgroundResource(R.drawable.location);
		LinearLayout.LayoutParams locationIconParams = new LinearLayout.LayoutParams(
				(int) (24.0f * DisplayUtils.widthScale),
				(int) (27.0f * DisplayUtils.widthScale), 51.0f);
		locationIconParams.topMargin = (int) (8.0f * DisplayUtils.sizeScale);
		locationIcon.setLayoutParams(locationIconParams);
		locationIcon.setAdjustViewBounds(true);
		cityNameView = new MarqueeTextView(this, context);
		cityNameView.setTextColor(0xff00ffa2);
		cityNameView.setTypeface(WeatherLockView.typeface);
		cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40.0f * DisplayUtils.sizeScale);
		LinearLayout.LayoutParams cityNameParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cityNameView.setText("Location");
		cityNameView.setSingleLine();
		// Names wider than 216 width-scaled px scroll as a marquee, which works because
		// MarqueeTextView always reports focus.
		cityNameView.setMaxWidth((int) (216.0f * DisplayUtils.widthScale));
		cityNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		LinearLayout cityNameLayout = new LinearLayout(context);
		cityNameLayout.setOrientation(LinearLayout.HORIZONTAL);
		cityNameLayout.addView(locationIcon);
		cityNameLayout.addView(cityNameView, cityNameParams);
		FrameLayout.LayoutParams cityNameLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		cityNameLayoutParams.topMargin = (int) (120.0f * DisplayUtils.sizeScale);
		cardLayout.addView(cityNameLayout, cityNameLayoutParams);
		weatherIcon = new View(context);
		weatherIcon.setBackgroundResource(R.drawable.sunny);
		weatherTypeView = new TextView(context);
		weatherTypeView.setTextColor(0xff00ffa2);
		weatherTypeView.setTypeface(WeatherLockView.typeface);
		weatherTypeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40.0f * DisplayUtils.sizeScale);
		weatherTypeView.setText("Type");
		weatherTypeView.setGravity(Gravity.CENTER);
		tempView = new TextView(context);
		tempView.setTextColor(0xff00ffa2);
		tempView.setTypeface(WeatherLockView.typeface);
		tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80.0f * DisplayUtils.sizeScale);
		tempView.setText("Temp");
		tempView.setGravity(Gravity.CENTER);
		tempRangeView = new TextView(context);
		tempRangeView.setTextColor(0xff00ffa2);
		tempRangeView.setTypeface(WeatherLockView.typeface);
		tempRangeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40.0f * DisplayUtils.sizeScale);
		tempRangeView.setText("TempRange");
		tempRangeView.setGravity(Gravity.CENTER);
		LinearLayout tempInfoLayout = new LinearLayout(context);
		tempInfoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		tempInfoLayout.setOrientation(LinearLayout.VERTICAL);
		tempInfoLayout.addView(weatherTypeView);
		tempInfoLayout.addView(tempView);
		tempInfoLayout.addView(tempRangeView);
		LinearLayout weatherIconLayout = new LinearLayout(context);
		weatherIconLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Lines the text column up with the middle of the icon.
		weatherIconLayout.setGravity(Gravity.CENTER_VERTICAL);
		int iconSize = (int) (160.0f * DisplayUtils.sizeScale);
		weatherIconLayout.addView(weatherIcon, new LinearLayout.LayoutParams(
				iconSize, iconSize));
		weatherIconLayout.addView(tempInfoLayout);
		FrameLayout.LayoutParams weatherIconLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		weatherIconLayoutParams.leftMargin = DisplayUtils.scaleSize(10);
		cardLayout.addView(weatherIconLayout, weatherIconLayoutParams);
		LinearLayout forecastLayout = new LinearLayout(context);
		forecastLayout.setOrientation(LinearLayout.VERTICAL);
		forecastLayout.setGravity(Gravity.CENTER_VERTICAL);
		FrameLayout.LayoutParams forecastLayoutParams = new FrameLayout.LayoutParams(
				panelHeight - leftPanelWidth, cardSize, Gravity.TOP | Gravity.RIGHT);
		forecastLayoutParams.topMargin = topOffset;
		forecastLayout.setPadding(0, DisplayUtils.scaleSize(10), 0, DisplayUtils.scaleSize(10));
		addView(forecastLayout, forecastLayoutParams);
		forecastDay1 = new ForecastItemView(this, context);
		forecastLayout.addView(forecastDay1, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams forecastDay2Params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		forecastDay2 = new ForecastItemView(this, context);
		// Only the middle row gets a 55 px left indent and 60 px margins above and below, spacing
		// it from the other two rows.
		forecastDay2Params.setMargins(DisplayUtils.scaleWidth(55),
				DisplayUtils.scaleSize(60), 0, DisplayUtils.scaleSize(60));
		forecastLayout.addView(forecastDay2, forecastDay2Params);
		forecastDay3 = new ForecastItemView(this, context);
		forecastLayout.addView(forecastDay3, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void handle(Bundle bundle) {
		String unit = bundle.getString("unit");
		// Math.round on a float yields an int; a missing "unit" entry would append the text
		// "null".
		String temp = Math.round(bundle
				.getFloat("curr"))
				+ unit;
		tempView.setText(temp);

		String cityName = bundle
				.getString("cityname");
		cityNameView.setText(cityName);
		// For example, low 12.4, high 19.6 and unit "°C" give "12～20°C".
		String tempRange = Math
				.round(bundle.getFloat("low"))
				+ "～"
				+ Math.round(bundle
						.getFloat("high"))
				+ unit;
		tempRangeView.setText(tempRange);

		int type = bundle.getInt("type");

		// Same code-to-icon mapping as ForecastItemView, plus a label; unknown codes show the
		// sunny icon with the generic "Weather" label.
		switch (type) {
		case 6:
			weatherIcon.setBackgroundResource(R.drawable.fog);
			weatherTypeView.setText("Fog");
			break;
		case 3:
		case 4:
			weatherIcon.setBackgroundResource(R.drawable.cloudy);
			weatherTypeView.setText("Cloudy");
			break;
		case 2:
			weatherIcon.setBackgroundResource(R.drawable.sunny);
			weatherTypeView.setText("Sunny");
			break;
		case 5:
			weatherIcon.setBackgroundResource(R.drawable.snowy);
			weatherTypeView.setText("Snowy");
			break;
		case 7:
		case 8:
			weatherIcon.setBackgroundResource(R.drawable.rainy);
			weatherTypeView.setText("Rainy");
			break;
		default:
			weatherIcon.setBackgroundResource(R.drawable.sunny);
			weatherTypeView.setText("Weather");
			break;
		}

		byte[] bytes = bundle.getByteArray("preivew");
		// When the array is absent the forecast rows keep whatever they showed before.
		if (bytes != null) {
			WeatherDataBean forecastBean = new WeatherDataBean();
			forecastBean.setWeatherPreByByteArray(bytes);
			ArrayList forecastList = forecastBean.getWeaterThemePreList();
			// Entry 0 is skipped and rows take entries 1, 2 and 3; each is guarded by the list
			// size, so a list of three entries updates only the first two rows.
			if (forecastList.size() > 1) {
				WeatherDataBean day1 = (WeatherDataBean) forecastList
						.get(1);
				forecastDay1.updateForecast(day1);
			}
			if (forecastList.size() > 2) {
				WeatherDataBean day2 = (WeatherDataBean) forecastList
						.get(2);
				forecastDay2.updateForecast(day2);
			}
			if (forecastList.size() > 3) {
				WeatherDataBean day3 = (WeatherDataBean) forecastList
						.get(3);
				forecastDay3.updateForecast(day3);
			}
		}
	}
}
