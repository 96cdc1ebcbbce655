/*
 * Handles the weather broadcast: it copies the extras into a new bundle, adds a "unit" key, and
 * pushes that bundle to the root view only when the update succeeded. Incoming temperatures are
 * treated as Fahrenheit. They are converted to Celsius when the unit setting is 2, or when it is 0
 * and the default locale language is not English. For example, setting 0 with language "de" gives
 * °C, and setting 1 keeps °F.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.TempUnitHelper;

import java.util.Locale;

final class WeatherUpdateReceiver extends BroadcastReceiver {

	final RootView rootView;

	WeatherUpdateReceiver(RootView view) {
		this.rootView = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 取得新消息
		if ("com.evrotia.goscreenlock.theme.cjpchosen.getjar.weatherdfilter"
				.equals(intent.getAction())) {
			boolean isSucced =
					intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras()
					.getString("msg");
			String cName =
					intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");
			float curr = intent.getExtras().getFloat("curr");
			float high = intent.getExtras().getFloat("high");
			float low = intent.getExtras().getFloat("low");
			String tempUnit = "°F";
			int unitType = TempUnitHelper.getTempUnit(rootView.getContext());
			if (unitType == 2
					|| (unitType == 0 && !Locale
							.getDefault().getLanguage().equalsIgnoreCase("en"))) {
				curr = TemperatureConverter.toCelsius(curr);
				high = TemperatureConverter.toCelsius(high);
				low = TemperatureConverter.toCelsius(low);
				tempUnit = "°C";
			}
			Log.e("iC--->>>", "curr =" + curr + "high = " + high + " low = "
					+ low + "unit : " + tempUnit);
			Bundle bundle = new Bundle();
			bundle.putBoolean("issucced", isSucced);
			bundle.putString("msg", msg);
			bundle.putString("cityname", cName);
			bundle.putInt("type", type);
			bundle.putFloat("curr", curr);
			bundle.putFloat("high", high);
			bundle.putFloat("low", low);
			bundle.putString("unit", tempUnit);

			// The key is spelled "preivew" as the sender uses it; the preview bytes are copied
			// only when present.
			byte[] buffer = intent.getExtras().getByteArray("preivew");
			if (buffer != null) {
				bundle.putByteArray("preivew", buffer);
			}

			// A failed update is logged nowhere and never reaches the root view.
			if (isSucced) {
				Log.d("cjpchosen", "更新天气成功：\t城市：" + cName + "\t天气类型：" + type
						+ "\t温度：" + curr);
				rootView.pushToContent(bundle);
			}
		}
	}
}
