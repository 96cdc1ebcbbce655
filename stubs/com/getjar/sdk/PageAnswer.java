package com.getjar.sdk;

import android.os.Bundle;
import android.os.ResultReceiver;

/** Part of the GetJar stand-in: hands the rewards page's answer to the app's receiver on the main thread. */
final class PageAnswer implements Runnable {
    private final ResultReceiver receiver;
    private final Bundle answer;

    PageAnswer(ResultReceiver receiver, Bundle answer) {
        this.receiver = receiver;
        this.answer = answer;
    }

    @Override
    public final void run() {
        receiver.send(0, answer);
    }
}
