/*
 * Drives DialogActivity under Robolectric the way the locker does, with extras id t1 and uid u1,
 * and checks what it shows, broadcasts and stores. start launches the activity and polls the main
 * looper until it finishes or shows a dialog it owns. last polls recorded broadcasts for the
 * newest match, and assertResult checks the final result broadcast. The tests share the
 * SharedPreferences file named after the package, where LicenseStore's keys and the purchased flag
 * live. tearDown clears the key handed to BillingService so no test inherits a signer.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.android.vending.billing.BuyActivity;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing.BillingHelper;
import com.sponsorpay.sdk.android.publisher.OfferWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the same preferences file the activity reads, so tests can plant a license or a
        // purchased flag directly.
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_WORLD_READABLE);
        // The device id dev1 is what a stored license must equal to count, as the licensed tests
        // rely on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        // A mounted state lets priceFor write the saved-price file at the path PurchaseManager
        // gives.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        BillingService.sellForTest(null);
    }

    private DialogActivity start(boolean paid) throws Exception {
        // is_paid is only the caller's claim, and isPaidExtraDoesNotPassTheCheck expects it to be
        // ignored.
        Intent intent = new Intent().putExtra("id", "t1").putExtra("uid", "u1")
                .putExtra("is_paid", paid).putExtra("is_from_golocker", true)
                .putExtra("is_from_detail", true);
        // Clearing first lets last see only broadcasts from this launch.
        shadowOf(app).clearBroadcastIntents();
        DialogActivity a = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // The loop waits up to 500 × 10 ms, about 5 s. It also requires the latest dialog to be
        // owned by this activity, because a test that starts twice would otherwise accept the
        // previous activity's dialog.
        for (int i = 0; i < 500 && !a.isFinishing() && (ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().getOwnerActivity() != a); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /** Taps GetJar and lets the payment thread show the page (saving its product) before it answers. */
    private Intent closedGetJarPage() throws Exception {
        shadowOf(app).clearBroadcastIntents();
        ways().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The product is saved before the page answers, so waiting up to 3 s for the key shows the
        // page was reached.
        for (int i = 0; i < 300 && prefs.getString(LicenseStore.KEY_PRODUCT, null) == null; i++) {
            Thread.sleep(10);
        }
        return last(PurchaseManager.ACTION_EVENT, "close");
    }

    private Intent last(String action, String event) throws Exception {
        // The loop polls up to 300 × 10 ms, about 3 s, scanning newest first so a repeated event
        // returns its latest copy. It returns null on timeout, so checks for absence always cost
        // the full wait.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (int j = sent.size() - 1; j >= 0; j--) {
                Intent b = sent.get(j);
                if (action.equals(b.getAction())
                        && (event == null || event.equals(b.getStringExtra("event")))) {
                    return b;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    private void assertResult(DialogActivity a, boolean paid) throws Exception {
        Intent result = last(PurchaseManager.ACTION_RESULT, null);
        assertEquals("t1", result.getStringExtra("id"));
        assertEquals("u1", result.getStringExtra("uid"));
        // The default is !paid, so a missing extra fails the check instead of passing.
        assertEquals(paid, result.getBooleanExtra("is_paid", !paid));
        assertTrue(a.isFinishing());
    }

    private LinearLayout ways() {
        // This takes the first shown dialog. When the first start shows none, as in the licensed
        // test, it is the second start's dialog.
        return (LinearLayout) ShadowDialog.getShownDialogs().get(0).findViewById(R.id.dialog_content);
    }

    @Test
    public void lockerStartListsWaysAndGetJarEndsUnpaid() throws Exception {
        DialogActivity a = start(false);
        Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        assertTrue(dialog.isShowing());
        String[] names = { "GetJar", "Google Play", "SponsorPay", "Tapjoy" };
        // The four ways sit at indexes 0, 2, 4 and 6, so 7 children means one view between each
        // pair.
        assertEquals(7, ways().getChildCount());
        for (int i = 0; i < names.length; i++) {
            // Each way is a row whose second child holds its name.
            TextView text = (TextView) ((LinearLayout) ways().getChildAt(2 * i)).getChildAt(1);
            assertTrue(text.getText().toString().contains(names[i]));
        }
        // 100 is the price with no saved-price data and no region price set.
        assertEquals(100, closedGetJarPage().getIntExtra("price", 0));
        assertNull(new LicenseStore(app).getSavedProductId());
        assertNull(last(PurchaseManager.ACTION_RESULT, null));
        assertFalse(a.isFinishing());
        // The closed page is not resumed: the next tap signs in again
        closedGetJarPage();
        // One cart entry per sign-in, so two taps give a size of 2.
        assertEquals(2, a.cart.size());
        // Cancelling the dialog is what ends the activity with an unpaid result.
        dialog.cancel();
        assertResult(a, false);
        assertFalse(prefs.getBoolean("purchased", false));
    }

    @Test
    public void sponsorPayOfferWallOpensAndEndsUnpaid() throws Exception {
        DialogActivity a = start(false);
        shadowOf(app).checkActivities(true);
        // Index 4 is the third way.
        ways().getChildAt(4).performClick();
        Intent wall = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity offers = Robolectric.buildActivity(OfferWallActivity.class, wall).create().get();
        // The offer wall's result code is fed back with no data, and the activity is expected to
        // stay open and unpaid.
        shadowOf(a).receiveResult(wall, shadowOf(offers).getResultCode(), null);
        assertFalse(a.isFinishing());
        assertFalse(prefs.getBoolean("purchased", false));
    }

    @Test
    public void boughtOrLicensedThemeReportsAndCloses() throws Exception {
        // A license equal to the device id lets the activity report paid at once, without any
        // dialog.
        prefs.edit().putString(LicenseStore.KEY_LICENSE, "dev1").commit();
        DialogActivity a = start(false);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertResult(a, true);

        // A license for another device does not count, so the dialog appears. The purchased flag
        // then makes the first way report paid without adding to the cart.
        prefs.edit().putString(LicenseStore.KEY_LICENSE, "dev2").putBoolean("purchased", true).commit();
        a = start(false);
        ways().getChildAt(0).performClick();
        assertResult(a, true);
        assertTrue(a.cart.isEmpty());
    }

    @Test
    public void isPaidExtraDoesNotPassTheCheck() throws Exception {
        DialogActivity a = start(true);
        assertResult(a, false);
        assertFalse(prefs.getBoolean("purchased", false));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /**
     * Writes one saved-price line with PKG replaced by the package name and sets the SIM region.
     * It then starts the activity, swaps in the price table and signs in. Finally it checks that
     * purchaseManager received the same price the activity chose.
     */
    private int priceFor(String savedLine, String region, HashMap table) throws Exception {
        if (savedLine != null) {
            // The file is not removed between calls, so the calls without a line must run before
            // the first one that writes it.
            FileWriter w = new FileWriter(PurchaseManager.getLogPath(PriceTable.SAVED_PRICES));
            w.write(savedLine.replace("PKG", app.getPackageName()) + "\n");
            w.close();
        }
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(
                Context.TELEPHONY_SERVICE)).setSimCountryIso(region);
        DialogActivity a = start(false);
        a.priceTable = table;
        a.signInGetJar();
        last(PurchaseManager.ACTION_EVENT, "close");
        assertEquals(a.price, a.purchaseManager.price);
        return a.price;
    }

    @Test
    public void priceComesFromSdDataThenRegionThenOthersWithMinimum() throws Exception {
        HashMap low = new HashMap();
        low.put("others", Integer.valueOf(5));
        // Traced: region de with no data gives 100, and br gives 50. A table whose others price is
        // 5 gives 10 in br. Saved lines win over the region, with 0 in the second field giving 40
        // and 1 giving 80.
        assertEquals(100, priceFor(null, "de", null));
        assertEquals(50, priceFor(null, "br", null));
        assertEquals(10, priceFor(null, "br", low));
        assertEquals(40, priceFor("PKG#0#80#40", "de", null));
        assertEquals(80, priceFor("PKG#1#80#40", "de", null));
    }

    @Test
    public void productIdComesFromThePackageName() throws Exception {
        assertEquals("cjpchosen_getjar", start(false).getProductId());
    }

    @Test
    public void savedProductIsResumedWithoutSignIn() throws Exception {
        // A saved product priced 70 is resumed. The close event carries 70, the cart stays empty
        // because no sign-in happens, and the saved product is then cleared.
        new LicenseStore(app).saveProduct("cjpchosen_getjar", 70);
        DialogActivity a = start(false);
        ways().getChildAt(0).performClick();
        assertEquals(70, last(PurchaseManager.ACTION_EVENT, "close").getIntExtra("price", 0));
        assertTrue(a.cart.isEmpty());
        assertNull(new LicenseStore(app).getSavedProductId());
    }

    @Test
    public void paidAnswerCountsOnlyUnderTheGivenKey() throws Exception {
        // A fresh 1024-bit RSA pair is created, and BillingService signs its answers with the
        // private key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        BillingService.sellForTest(keys.getPrivate());
        DialogActivity a = start(false);
        // Index 2 is the second way, which starts the buy activity for a result.
        ways().getChildAt(2).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(a).getNextStartedActivityForResult();
        Activity store = Robolectric.buildActivity(BuyActivity.class, buy.intent).create().get();
        // The signed answer reaches a helper that lacks this public key, so no result is sent and
        // nothing is marked purchased.
        shadowOf(a).receiveResult(buy.intent, Activity.RESULT_OK, shadowOf(store).getResultIntent());
        assertNull(last(PurchaseManager.ACTION_RESULT, null));
        assertFalse(prefs.getBoolean("purchased", false));

        // With the matching public key, Base64-encoded without line breaks, setup is run again.
        // The same purchase then yields a paid result, the purchased flag and a license for dev1.
        a.billingHelper = new BillingHelper(a, Base64.encodeToString(keys.getPublic().getEncoded(),
                Base64.NO_WRAP));
        a.billingHelper.init();
        a.billingHelper.startSetup(new BillingSetupListener(a));
        assertResult(a, true);
        assertTrue(prefs.getBoolean("purchased", false));
        assertTrue(new LicenseStore(app).isLicensed("dev1"));
    }
}
