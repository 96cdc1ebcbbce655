package com.getjar.sdk;

/** Stand-in for GetJar's licence: who a licence is held for. */
public final class License {
    public enum LicenseScope {
        USER
    }
}
