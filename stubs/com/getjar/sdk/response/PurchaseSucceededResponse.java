package com.getjar.sdk.response;

import java.io.Serializable;

/** Stand-in for GetJar's page answer: the product was bought. */
public final class PurchaseSucceededResponse implements Serializable {
}
