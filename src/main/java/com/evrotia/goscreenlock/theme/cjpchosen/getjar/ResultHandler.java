/*
 * Runs PurchaseManager's messages on the main looper: a purchase request starts the owner's
 * payment thread, while a result or an event becomes a broadcast carrying the caller's id and uid
 * and this package's name.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries PurchaseManager's messages out on the main thread: results and events are broadcast
 * to the caller, a purchase request starts the GetJar payment thread.
 */
final class ResultHandler extends Handler {
    final DialogActivity owner;

    ResultHandler(DialogActivity da) {
        // Bound to the main looper so messages sent from any thread are handled on the main
        // thread.
        super(Looper.getMainLooper());
        owner = da;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == PurchaseManager.MSG_REQUEST) {
            owner.startPaymentThread();
            return;
        }
        boolean result = msg.what == PurchaseManager.MSG_RESULT;
        Intent intent = new Intent(result ? PurchaseManager.ACTION_RESULT
                : PurchaseManager.ACTION_EVENT);
        intent.putExtra("id", owner.getIntent().getStringExtra("id"));
        intent.putExtra("uid", owner.getIntent().getStringExtra("uid"));
        intent.putExtra("package", owner.getPackageName());
        if (result) {
            // arg1 is 1 for purchased and 0 otherwise, as PurchaseManager.sendResult encodes it.
            intent.putExtra("is_paid", msg.arg1 == 1);
        } else {
            intent.putExtra("event", (String) msg.obj);
            intent.putExtra("price", msg.arg1);
        }
        owner.sendBroadcast(intent);
    }
}
