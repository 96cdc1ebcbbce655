package com.getjar.sdk.response;

import java.io.Serializable;

/** Stand-in for GetJar's page answer: the user is barred. */
public final class BlacklistedResponse implements Serializable {
}
