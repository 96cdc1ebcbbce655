/*
 * Runs a theme's purchase flow. onCreate finishes at once if a stored license or the "is_paid"
 * extra shows the theme is already paid for; otherwise it starts LaunchTask on a background
 * thread. Payment dialog id 1 lists the types in AppConfig.PAYMENT_TYPES. On the GetJar route,
 * signInGetJar picks a price and asks GetJar for a user account, and checkForLicenses and
 * launchRewardsPage start later asynchronous steps whose listeners receive this activity. The busy
 * flag and one reused ProgressDialog, always touched on the UI thread through showBusy and
 * dismissProgress, keep these steps from overlapping.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.getjar.sdk.GetJarContext;
import com.getjar.sdk.GetJarPage;
import com.getjar.sdk.LicensableProduct;
import com.getjar.sdk.License;
import com.getjar.sdk.Licensing;
import com.getjar.sdk.Localization;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.Product;
import com.getjar.sdk.RecommendedPrices;
import com.getjar.sdk.UserAuth;
import com.getjar.sdk.listener.EnsureUserAuthListener;
import com.getjar.sdk.utilities.StringUtility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing.BillingHelper;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing.BillingListener;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing.BillingQueryListener;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class DialogActivity extends Activity {

    /**
     * Last product built by createProduct. It is static, so every instance of this activity sees
     * the same value.
     */
    private static LicensableProduct currentProduct = null;
    ProgressDialog progressDialog;

    private static Localization localization = null;

    UserAuth userAuth;

    GetJarContext getJarContext = null;
    GetJarPage getJarPage = null;

    /**
     * Keeps the product id and price of a GetJar page that was opened, an in-progress flag set
     * during sign-in, and the license check used in onCreate.
     */
    LicenseStore licenseStore;
    BillingHelper billingHelper;
    SharedPreferences preferences = null;
    RewardsReceiver rewardsReceiver = null;

    @SuppressWarnings("unused")
    private HashMap cachedPrices = null;
    /**
     * Maps a region code to an Integer coin price, with an "others" entry used as the fallback;
     * loaded by PriceTable.load only when it is null or empty.
     */
    HashMap priceTable = null;
    /**
     * Stays -1 until signInGetJar picks a price or continuePurchase restores a saved one.
     */
    int price = -1;

    private String androidId = null;

    InterstitialAd interstitialAd;
    String aibKey = null;

    /**
     * 0 means the relaPrice of saved PriceInfo was chosen, and any other value means its price
     * was; the price table path always sets 1.
     */
    int priceType = 0;
    /**
     * Pricing objects sent to getRecommendedPricesAsync; each signInGetJar call appends one more.
     */
    protected ArrayList cart = new ArrayList();

    protected Pricing pricing = null;
    protected RecommendedPrices recommendedPrices = null;

    private PaymentDialog paymentDialog = null;
    private Handler handler = null;
    Context context = null;
    private String accountName = "";

    boolean fromGolocker = false;
    boolean fromDetail = false;

    private ProgressBar progressBar = null;

    /**
     * Set in onCreate from PackageUtil.shouldSkipPurchase and passed to PriceTable.load.
     */
    boolean skipPurchase = false;

    private boolean debugMode = false;

    private boolean isPaid = false;

    PurchaseManager purchaseManager = null;

    /**
     * Each listener holds this activity so it can call back into the flow methods.
     */
    BillingListener billingListener = new BillingInventoryListener(this);
    BillingQueryListener billingPurchaseListener = new BillingPurchaseListener(this);
    /**
     * PriceInfo entries keyed by package name; when an entry exists, it is used before the price
     * table.
     */
    HashMap priceMap = null;

    /**
     * While true, signInGetJar and launchRewardsPage return without doing anything; setBusy
     * changes it.
     */
    boolean busy = false;

    /**
     * Stamped just before each asynchronous GetJar call.
     */
    long startTime = 0;
    long lastTime = 0;

    EnsureUserAuthListener authListener = new AccountAuthListener(this);

    // Resumes a saved GetJar purchase, or starts a new one, unless the theme is already bought.
    void continuePurchase() {
        // A purchase is only resumed or requested when both the "purchased" preference and
        // purchaseManager.isPurchased are false; if either is true, the result is sent and the
        // activity ends.
        preferences = getSharedPreferences(getPackageName(), MODE_WORLD_READABLE);
        if (!preferences.getBoolean("purchased", false)
                && !purchaseManager.isPurchased(getApplicationContext())) {
            String productId = licenseStore.getSavedProductId();
            // A non-empty saved id means launchRewardsPage already opened a GetJar page, so the
            // product is rebuilt with the saved price and the same page is shown again.
            if (productId != null && !productId.equals("")) {
                price = licenseStore.getSavedPrice();
                getJarPage.setProduct(createProduct(price));
                licenseStore.setInProgress(false);
                getJarPage.showPage();
            } else {
                // With nothing saved, the "id" extra and the current price field are passed; the
                // price is still -1 unless a price was set earlier.
                purchaseManager.requestPurchase(getIntent().getStringExtra("id"), price);
            }
        } else {
            purchaseManager.setPurchased(true);
            purchaseManager.sendResult();
            this.finish();
        }
    }

    /**
     * Creates the in-app billing helper with AppConfig.BILLING_KEY and starts its asynchronous
     * setup, whose outcome goes to BillingSetupListener.
     */
    void setupBilling() {
        String key = AppConfig.BILLING_KEY;
        String packageName = getPackageName();
        String savedKey = PackageUtil.getAibKey(packageName);
        // With no saved key, dots become underscores and the result is lowercased, e.g.
        // "com.Foo.Bar" gives "com_foo_bar".
        aibKey = savedKey == null ? packageName.replaceAll("\\.", "_").toLowerCase() : savedKey;
        Log.i("TEST", key);
        Log.i("TEST", "mAibKey = " + aibKey);
        Log.i("TEST", "Creating IAB helper.");
        billingHelper = new BillingHelper(this, key);
        billingHelper.init();
        Log.i("TEST", "Starting setup.");
        billingHelper.startSetup(new BillingSetupListener(this));
    }

    void launchSponsorPay() {
        // The result for request code 255 comes back through onActivityResult.
        this.startActivityForResult(SponsorPayPublisher.a(getApplicationContext(),
                purchaseManager.userId, AppConfig.SPONSORPAY_TOKEN), 255);
    }

    void launchTapjoy() {
        com.tapjoy.sdk.android.publisher.x.a();
        com.tapjoy.sdk.android.publisher.h.a(getApplicationContext(), AppConfig.TAPJOY_KEY,
                AppConfig.TAPJOY_KEY);
        com.tapjoy.sdk.android.publisher.h.a();
        com.tapjoy.sdk.android.publisher.h.b();
    }

    void startPaymentThread() {
        // Each call starts a new thread that runs a new PaymentTask.
        new Thread(new PaymentTask(this)).start();
    }

    // Picks the price (saved data first, then the price table) and signs the user in to GetJar.
    void signInGetJar() {
        // A sign-in or page load already running makes this a no-op.
        if (busy) {
            return;
        }
        showBusy("Signing in");
        String packageName = getPackageName();
        if (priceMap != null && priceMap.get(packageName) != null) {
            PriceInfo info = (PriceInfo) priceMap.get(packageName);
            Logger.log("TEST", "使用SD卡中的数据，pricetouse = " + info.priceToUse + ",price = "
                    + info.price + ",relaprice=" + info.relaPrice);
            priceType = info.priceToUse;
            // E.g. priceToUse 0 with relaPrice 30 and price 50 gives 30; any other priceToUse
            // gives 50.
            if (priceType == 0) {
                price = info.relaPrice;
            } else {
                price = info.price;
            }
        } else {
            Logger.log("TEST", "SD卡没有数据");
            String region = PriceTable.getRegion(getApplicationContext());
            // The table is loaded lazily and kept for later calls once it is non-empty.
            if (priceTable == null || priceTable.size() == 0) {
                priceTable = PriceTable.load(this, skipPurchase);
            }
            if (priceTable != null && priceTable.get(region) != null) {
                price = (Integer) priceTable.get(region);
                priceType = 1;
                Logger.log("TEST", "使用绝对金币 " + price);
            } else {
                // A region missing from the table falls back to "others", raised by minPrice to at
                // least 10, e.g. 5 becomes 10.
                price = (Integer) priceTable.get("others");
                price = minPrice(price);
                priceType = 1;
                Logger.log("TEST", "使用others金币 " + price);
            }
        }
        pricing = new Pricing(price);
        cart.add(pricing);
        // The authListener continues the flow once the user account is known.
        startTime = System.currentTimeMillis();
        ensureUserAuth("Pick an account to use with theme", authListener);
    }

    /**
     * Rejects an empty title or a null listener, then marks the license store in progress before
     * the asynchronous call, so that state covers the whole sign-in. A new UserAuth is made on
     * each call.
     */
    private void ensureUserAuth(String theTitle, EnsureUserAuthListener listener) {
        Logger.log("TEST", "ensureUserAuth");
        if (StringUtility.isNullOrEmpty(theTitle)) {
            throw new IllegalArgumentException("theTitle cannot be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        licenseStore.setInProgress(true);
        userAuth = new UserAuth(getJarContext);
        userAuth.ensureUserAsync(theTitle, listener);
    }

    /**
     * Saving and reportPrice happen only the first time, while neither the preference nor the
     * manager shows a purchase; sendResult and finish run every time.
     */
    void onPurchased() {
        Logger.log("TEST", "PURCHASED");
        preferences = getSharedPreferences(getPackageName(), MODE_WORLD_READABLE);
        if (!preferences.getBoolean("purchased", false)
                && !purchaseManager.isPurchased(getApplicationContext())) {
            purchaseManager.setPurchased(true);
            purchaseManager.savePurchase(getApplicationContext());
            purchaseManager.reportPrice(price);
        }
        purchaseManager.sendResult();
        this.finish();
    }

    /**
     * Asks GetJar whether the product id from getProductId is already licensed;
     * LicenseCheckListener receives the answer.
     */
    void checkForLicenses() {
        showBusy("Looking for past purchases");
        Logger.log("TEST", "checkForLicenses true");
        startTime = System.currentTimeMillis();
        new Licensing(getJarContext).isUnmanagedProductLicensedAsync(getProductId(),
                new LicenseCheckListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner stays visible until the payment dialog is built or the paid path hides it.
        this.setContentView(R.layout.progress_layout);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        if (PackageUtil.shouldSkipPurchase(this.getApplicationContext().getPackageName())) {
            skipPurchase = true;
        }

        context = this;

        // The interstitial ad is only requested on Gingerbread or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            loadAd();
        }

        // Put the GetJar components back to their manifest default state.
        PackageManager pm = context.getPackageManager();
        String[] classes = new String[] { "com.getjar.sdk.data.metadata.PackageMonitor",
                "com.getjar.sdk.rewards.GetJarService" };

        // DONT_KILL_APP lets the state change without stopping the running process.
        for (String s : classes) {
            pm.setComponentEnabledSetting(new ComponentName(context.getPackageName(), s),
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }

        ActivityHooks.attach(this);
        ActivityHooks.register(this);
        ActivityHooks.start(this);

        debugMode = AppConfig.DEBUG;

        if (AppConfig.LOG_ENABLED) {
            Logger.enabled = true;
            new Thread(new SdkInitTask(this)).start();
        }

        // The handler must exist before PurchaseManager and RewardsReceiver, which both take it.
        handler = new ResultHandler(this);

        // ---------------------user---------------------
        Account[] acts = AccountManager.get(this).getAccountsByType("com.google");
        // Takes the first Google account name; with no account it stays the empty string.
        if (acts != null && acts.length > 0) {
            this.accountName = acts[0].name;
        }

        Context dContext = getApplicationContext();
        // Reads android_id, which is null when no application context is available.
        androidId = dContext != null ? Settings.Secure.getString(dContext.getContentResolver(),
                "android_id") : null;

        licenseStore = new LicenseStore(this.getApplicationContext());
        String uid = getIntent().getStringExtra("uid");

        purchaseManager = new PurchaseManager(getApplicationContext(), handler, this.androidId,
                this.accountName, uid, debugMode);

        rewardsReceiver = new RewardsReceiver(handler, this, purchaseManager, licenseStore);

        // A license already stored for this device ends the activity before any dialog or network
        // call.
        if (licenseStore.isLicensed(androidId)) {
            purchaseManager.setPurchased(true);
            purchaseManager.sendResult();
            this.finish();
            // finish does not stop onCreate, so the return keeps the rest from running.
            return;
        }

        isPaid = getIntent().getBooleanExtra("is_paid", false);

        if (isPaid) {
            progressBar.setVisibility(View.GONE);
            purchaseManager.handlePaid();
            this.finish();
        } else {
            // The entry-point extras are read only on the unpaid path.
            new Thread(new LaunchTask(this)).start();

            fromGolocker = getIntent().getBooleanExtra("is_from_golocker", false);
            fromDetail = getIntent().getBooleanExtra("is_from_detail", false);
        }

    }

    /**
     * Runs logcat and copies each line to a timestamped file from PurchaseManager.getLogPath,
     * stopping at the end of the stream or at the first line containing END_LOG_TAG, which
     * onDestroy logs. Nothing is written unless FileUtil.isSdCardReady is true, and any exception
     * is printed and swallowed.
     */
    protected final void saveLogcat() {
        try {
            java.lang.Process proc = Runtime.getRuntime().exec("logcat");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(proc.getInputStream()));
            if (FileUtil.isSdCardReady()) {
                File file = new File(PurchaseManager.getLogPath(System.currentTimeMillis()
                        + "_" + "locker_log.txt"));
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileWriter fw = new FileWriter(file);
                while (true) {
                    String line = reader.readLine();

                    if (line == null) {
                        break;
                    } else {
                        fw.write(line + "\n");
                        // Flushing each line keeps what was read so far in the file even if the
                        // loop never reaches its end.
                        fw.flush();

                        if (line.contains("END_LOG_TAG")) {
                            reader.close();
                            fw.close();
                            return;
                        }
                    }
                }
                reader.close();
                fw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the marker line that makes saveLogcat stop copying.
        Logger.logAlways("TEST", "END_LOG_TAG");

        if (billingHelper != null) {
            // Nulling the helper makes onActivityResult skip billing handling afterwards.
            billingHelper.dispose();
            billingHelper = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        interstitialAd = null;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 builds a dialog; any other id returns null.
        switch (id) {
            case 1:
                paymentDialog = new PaymentDialog(this, this);
                paymentDialog.setContentView(R.layout.dialog_layout);

                LinearLayout content = (LinearLayout) paymentDialog.findViewById(R.id.dialog_content);
                if (rewardsReceiver != null) {
                    // PAYMENT_TYPES holds '#'-separated codes, e.g. "4#1#0" gives a GetJar row
                    // then a billing row. An entry that fails to parse stays 0 and is skipped like
                    // a 0.
                    String types[] = AppConfig.PAYMENT_TYPES.split("#");
                    int ts[] = new int[types.length];
                    for (int i = 0; i < types.length; i++) {
                        try {
                            ts[i] = Integer.parseInt(types[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < ts.length; i++) {
                        // createItemView always returns a view, so only a 0 code is left out; a
                        // code with no case, such as 5, still adds a row without icon or text.
                        if (ts[i] != 0 && createItemView(ts[i]) != null) {
                            content.addView(createItemView(ts[i]));
                            // A divider follows each added row whose index is not the last.
                            if (i < (ts.length - 1)) {
                                ImageView line = new ImageView(this);
                                line.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 0));
                                line.setBackgroundResource(R.drawable.dialog_line);
                                content.addView(line);
                            }
                        }
                    }
                }
                // The spinner is hidden once the dialog exists.
                progressBar.setVisibility(View.GONE);
                return paymentDialog;

            default:
                break;
        }
        return null;
    }

    /**
     * Builds one horizontal row: an icon, text weighted to fill the remaining width, and for type
     * 6 an extra tag pinned to the top. Sizes come from dimension resources in pixels, so the text
     * size is set as pixels too.
     */
    private View createItemView(final int type) {
        LinearLayout item = new LinearLayout(this);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setClickable(true);

        ImageView picture = new ImageView(this);
        TextView text = new TextView(this);
        ImageView n = new ImageView(this);

        int pictureWidth = (int) getResources().getDimension(R.dimen.dialog_pic_width);
        int pictureHeight = (int) getResources().getDimension(R.dimen.dialog_pic_height);
        int picutreMarginLeft = (int) getResources().getDimension(R.dimen.dialog_pic_margin_left);

        int textHeight = (int) getResources().getDimension(R.dimen.dialog_item_text_height);
        int textMarginLeft = (int) getResources()
                .getDimension(R.dimen.dialog_item_text_margin_left);
        int textSize = (int) getResources().getDimension(R.dimen.dialog_item_text_size);

        LinearLayout.LayoutParams pLp = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
        pLp.setMargins(picutreMarginLeft, 0, 0, 0);
        picture.setLayoutParams(pLp);
        item.addView(picture);

        LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, textHeight, 1);
        tLp.setMargins(textMarginLeft, 0, 0, 0);
        text.setLayoutParams(tLp);
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setTextColor(Color.parseColor("#6e6e6e"));
        text.setGravity(Gravity.CENTER_VERTICAL);
        item.addView(text);

        LinearLayout.LayoutParams nLp = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dialog_item_new_width),
                (int) getResources().getDimension(R.dimen.dialog_item_new_height));
        nLp.gravity = Gravity.TOP;
        n.setLayoutParams(nLp);

        // Codes 1, 2, 3, 4 and 6 select the icon and text; other codes leave both empty.
        switch (type) {
            case 1:
                picture.setBackgroundResource(R.drawable.appbilling_icon);
                text.setText(R.string.payment_list_item2);
                break;
            case 2:
                picture.setBackgroundResource(R.drawable.sponsorpay);
                text.setText(R.string.payment_list_item3);
                break;
            case 3:
                picture.setBackgroundResource(R.drawable.tap);
                text.setText(R.string.payment_list_item4);
                break;
            case 4:
                picture.setBackgroundResource(R.drawable.getjar_icon);
                text.setText(R.string.payment_list_item1);
                break;
            case 6:
                picture.setBackgroundResource(R.drawable.fortumo_icon);
                text.setText(R.string.payment_list_item6);
                n.setBackgroundResource(R.drawable.new_tag);
                item.addView(n);
                break;
            default:
                break;
        }

        // The listener keeps the type so a click knows which payment route to start.
        item.setOnClickListener(new ItemClickListener(this, type));

        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TEST", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // The billing helper gets the first chance at every result; super is called only when a
        // helper exists and does not claim the result.
        if (billingHelper != null) {
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.i("TEST", "onActivityResult handled by IABUtil.");
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Floor of 10 coins: 7 gives 10, and 12 stays 12.
     */
    static int minPrice(int price) {
        return price < 10 ? 10 : price;
    }

    /**
     * Takes what follows the first "theme." in the package name, keeps at most its last 36
     * characters, and turns dots into underscores, e.g. "com.x.theme.blue.night" gives
     * "blue_night". If "theme." is missing or starts the name, the id is empty.
     */
    final String getProductId() {
        String target = "theme.";
        String packagename = "";
        String temp = getPackageName();
        int pos = temp.indexOf(target);
        if (pos > 0) {
            packagename = temp.substring(pos + target.length());
        }
        int max = 36;

        int length = packagename.length();
        if (length > max) {
            packagename = packagename.substring(length - max, length);
        }
        String p = packagename.replace(".", "_");
        Logger.log("TEST", "productId = " + p);
        return p;
    }

    /**
     * Also stores the amount in purchaseManager.price, which RewardsReceiver reports when a
     * purchase succeeds.
     */
    protected final LicensableProduct createProduct(int amount) {
        Logger.log("TEST", "最终价格为 ： " + amount);
        purchaseManager.price = amount;
        currentProduct = new LicensableProduct(getProductId(),
                getResources().getString(R.string.app_name),
                "A wonderful getjar theme specially designed for GO Locker!", amount,
                R.drawable.icon, License.LicenseScope.USER);
        return currentProduct;
    }

    /**
     * From 0 fetches recommended prices for the cart, and RecommendedPricesListener receives the
     * product. Any other value shows the GetJar page directly and saves the product id with the
     * price field (not product.getAmount()) so continuePurchase can reopen it.
     */
    protected final void launchRewardsPage(Product product, int from) {
        Logger.log("TEST", "launchRewardsPage() -- START");

        if (product == null)
            throw new IllegalArgumentException("product cannot be null");

        if (busy) {
            return;
        }

        if (from == 0) {
            Logger.log("TEST", "getjar推荐--- " + product.getAmount());
            showBusy("Checking the latest deals");
            startTime = System.currentTimeMillis();
            new Localization(getJarContext).getRecommendedPricesAsync(cart,
                    new RecommendedPricesListener(this, product));
        } else {
            Logger.log("TEST", "非getjar推荐--- " + product.getAmount());
            dismissProgress();
            getJarPage.setProduct(product);
            licenseStore.setInProgress(false);
            getJarPage.showPage();
            licenseStore.saveProduct(product.getProductId(), price);
        }
        Logger.log("TEST", "launchRewardsPage() -- DONE");
    }

    /**
     * The dialog is built once and reused, with only the message changing. Cancel and back-out
     * both go to listener classes. Showing is skipped while the activity is finishing.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);

            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
                    new CancelClickListener(this));

            progressDialog.setOnCancelListener(new DialogCancelListener(this));
        }

        progressDialog.setMessage(message);

        if (!progressDialog.isShowing() && !isFinishing()) {

            progressDialog.show();

        }
    }

    final void showBusy(final String message) {
        // Calls from any thread other than the main one are posted to the UI thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            this.runOnUiThread(new ShowBusyTask(this, message));
        } else {
            showProgress(message);
        }
    }

    final void dismissProgress() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            this.runOnUiThread(new DismissProgressTask(this));
        } else {
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {

                progressDialog.dismiss();

            }
        }

    }

    /**
     * setBusy(true) also hides the progress dialog, not only setBusy(false).
     */
    protected final void setBusy(boolean busy) {
        this.busy = busy;
        this.dismissProgress();
    }

    /**
     * Starts an interstitial request at once; AdListenerImpl receives the ad events.
     */
    final void loadAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdListener adListener = new AdListenerImpl(this);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(adRequest);
    }

}
