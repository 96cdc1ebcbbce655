package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * GetJar prices in gold: by region (with "others" for the rest), and the themes' saved prices.
 */
final class PriceTable {
    /** The saved prices on the SD card, one theme a line: package#priceToUse#price#relaPrice. */
    static final String SAVED_PRICES = "prices.txt";
    /**
     * Rows are region:price joined by #. For example, US is 100 gold, and an unlisted region falls
     * to "others" at 50.
     */
    private static final String TABLE = "US:100#GB:100#CA:100#AU:100#DE:100#FR:100#JP:100#others:50";

    private PriceTable() {
    }

    /** The upper-case country of the SIM, else of the locale. */
    static String getRegion(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a SIM the ISO code may be empty or null; either falls back to the locale.
        String region = tm != null ? tm.getSimCountryIso() : null;
        if (region == null || region.length() == 0) {
            region = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the case mapping independent of the device language; for example, "gb"
        // becomes "GB".
        return region.toUpperCase(Locale.US);
    }

    /** Region to price; with skipPurchase only "others". */
    static HashMap load(Context context, boolean skipPurchase) {
        HashMap table = new HashMap();
        String[] rows = TABLE.split("#");
        for (int i = 0; i < rows.length; i++) {
            String[] row = rows[i].split(":");
            // With skipPurchase the table holds only others:50, so every region pays that price.
            if (!skipPurchase || row[0].equals("others")) {
                // Each row must be region:number, with a colon and digits.
                table.put(row[0], Integer.valueOf(row[1]));
            }
        }
        return table;
    }

    /** Package name to PriceInfo, from the saved prices; bad lines are skipped. */
    static HashMap loadSaved(File file) {
        HashMap prices = new HashMap();
        ArrayList lines = readLines(file);
        for (int i = 0; i < lines.size(); i++) {
            // For example, "com.x.theme#0#100#80" gives priceToUse 0, price 100 and relaPrice 80.
            String[] f = ((String) lines.get(i)).split("#");
            try {
                prices.put(f[0], new PriceInfo(Integer.parseInt(f[1]), Integer.parseInt(f[2]),
                        Integer.parseInt(f[3])));
            } catch (Exception e) {
                Logger.log("TEST", "bad price line " + lines.get(i));
            }
        }
        return prices;
    }

    /** The file's non-empty trimmed lines; none when it can't be read. */
    static ArrayList readLines(File file) {
        ArrayList lines = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Blank lines are dropped and the rest are trimmed, so callers never see
                    // whitespace.
                    if (line.trim().length() > 0) {
                        lines.add(line.trim());
                    }
                }
            } finally {
                // The reader is closed even when reading fails partway; the lines read so far are
                // still returned.
                reader.close();
            }
        } catch (Exception e) {
            Logger.log("TEST", "no " + file);
        }
        return lines;
    }
}
