package com.getjar.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.getjar.sdk.response.CloseResponse;

/** Stand-in for GetJar's rewards page: no gold can be earned here, so the page closes unbought. */
public final class GetJarPage {
    private final GetJarContext context;
    private Product product;

    public GetJarPage(GetJarContext context) {
        this.context = context;
    }

    public final void setProduct(Product product) {
        this.product = product;
    }

    public final void showPage() {
        if (product == null) {
            throw new IllegalStateException("no product");
        }
        Bundle answer = new Bundle();
        answer.putSerializable(product.getProductId(), new CloseResponse());
        // The real page answers when the user leaves it, so the answer comes after showPage() returns
        new Handler(Looper.getMainLooper()).post(new PageAnswer(context.getResultReceiver(), answer));
    }
}
