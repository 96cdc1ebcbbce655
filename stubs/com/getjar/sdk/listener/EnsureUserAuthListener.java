package com.getjar.sdk.listener;

/** Stand-in for GetJar's sign-in callback. */
public interface EnsureUserAuthListener {
    void userAuthCompleted(boolean signedIn);
}
