package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.getjar.sdk.GetJarContext;
import com.getjar.sdk.GetJarPage;

import java.io.File;

/**
 * Sets up GetJar for the screen off the main thread: the themes' saved prices from the SD
 * card, then the GetJar context, whose answers go to the RewardsReceiver, and its rewards page;
 * then the payment list.
 */
final class LaunchTask implements Runnable {
    final DialogActivity owner;

    LaunchTask(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void run() {
        File prices = new File(PurchaseManager.getLogPath(PriceTable.SAVED_PRICES));
        // Without a mounted card or a saved file, priceMap keeps whatever value it had.
        if (FileUtil.isSdCardReady() && prices.exists()) {
            owner.priceMap = PriceTable.loadSaved(prices);
        }
        // The GetJar objects are made before ShowPaymentsTask is posted, so the list never shows
        // without them.
        owner.getJarContext = new GetJarContext(owner, owner.rewardsReceiver);
        owner.getJarPage = new GetJarPage(owner.getJarContext);
        // Back to the main thread to show the dialog.
        owner.runOnUiThread(new ShowPaymentsTask(owner));
    }
}
