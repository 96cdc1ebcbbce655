package com.getjar.sdk.response;

import java.io.Serializable;

/** Stand-in for GetJar's page answer: the page closed. */
public final class CloseResponse implements Serializable {
}
