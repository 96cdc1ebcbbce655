package com.getjar.sdk;

import android.content.Context;
import android.os.ResultReceiver;

/** Stand-in for GetJar's SDK context (no GetJar server here): the app context and the receiver of the page's answers. */
public final class GetJarContext {
    private final Context context;
    private final ResultReceiver receiver;

    public GetJarContext(Context context, ResultReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    public final ResultReceiver getResultReceiver() {
        return receiver;
    }
}
