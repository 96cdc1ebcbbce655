package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import java.io.File;
import java.util.ArrayList;

/**
 * Per-package purchase settings.
 */
final class PackageUtil {
    private PackageUtil() {
    }

    /** The store item id saved on the SD card for the package, or null. */
    static String getAibKey(String packageName) {
        // The file name is aib_ plus the package, in the theme_purchase folder.
        File file = new File(PurchaseManager.getLogPath("aib_" + packageName));
        ArrayList lines = FileUtil.isSdCardReady() ? PriceTable.readLines(file) : new ArrayList();
        // Only the first non-empty line counts; a card not ready or a missing file gives null.
        return lines.isEmpty() ? null : (String) lines.get(0);
    }

    /** Builds that are not GetJar builds skip the regional GetJar prices (see PriceTable.load). */
    static boolean shouldSkipPurchase(String packageName) {
        // Any name without ".getjar" skips; this package, ending in ".getjar", does not.
        return packageName.indexOf(".getjar") < 0;
    }
}
