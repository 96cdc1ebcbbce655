/*
 * Finds an installed calculator on a background thread started by ShortcutBar. It clears the
 * owner's intent, then keeps only packages whose lowercased name contains "calcul". It stores the
 * launch intent of the first match. If nothing matches, or an exception is swallowed, the intent
 * stays null and ShortcutBar builds its own fallback on click.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CalculatorLookupTask implements Runnable {

	final ShortcutBar owner;

	CalculatorLookupTask(ShortcutBar sb) {
		super();
		owner = sb;
	}

	@Override
	public final void run() {
		owner.calculatorIntent = null;
		ArrayList<HashMap<String, Object>> calculatorList = new ArrayList<HashMap<String, Object>>();
		try {
			PackageManager pm = owner.getContext().getPackageManager();
			List<PackageInfo> appList = pm.getInstalledPackages(0);
			for (PackageInfo pi : appList) {
				if (pi.packageName.toLowerCase().contains("calcul")) {
					HashMap<String, Object> ai = new HashMap<String, Object>();
					ai.put("appName", pi.applicationInfo.loadLabel(pm));
					ai.put("packageName", pi.packageName);
					calculatorList.add(ai);
				}
			}
			if (calculatorList.size() > 0) {
				String pn = (String) calculatorList.get(0).get("packageName");
				// getLaunchIntentForPackage returns null for a package with no launcher activity,
				// which also leaves the fallback path in effect.
				owner.calculatorIntent = pm.getLaunchIntentForPackage(pn);
				calculatorList.clear();
			}
		} catch (Exception e) {
		}
	}

}
