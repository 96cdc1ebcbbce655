package com.google.android.gms.ads;

/** Stand-in for Google's ad request. */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public final AdRequest build() {
            return new AdRequest();
        }
    }
}
