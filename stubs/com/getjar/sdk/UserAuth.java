package com.getjar.sdk;

import com.getjar.sdk.listener.EnsureUserAuthListener;

/** Stand-in for GetJar's sign-in (no GetJar server): the device's user is signed in locally. */
public final class UserAuth {
    private final GetJarContext context;

    public UserAuth(GetJarContext context) {
        this.context = context;
    }

    public final void ensureUserAsync(String title, EnsureUserAuthListener listener) {
        listener.userAuthCompleted(context != null);
    }
}
