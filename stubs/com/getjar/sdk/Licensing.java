package com.getjar.sdk;

import com.getjar.sdk.listener.LicenseResultListener;

/** Stand-in for GetJar's licence server: it always refuses. */
public final class Licensing {
    private final GetJarContext context;

    public Licensing(GetJarContext context) {
        this.context = context;
    }

    public final void isUnmanagedProductLicensedAsync(String productId,
            LicenseResultListener listener) {
        listener.licenseChecked(productId, false);
    }
}
