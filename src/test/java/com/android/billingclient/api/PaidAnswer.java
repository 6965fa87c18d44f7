/*
 * set replaces the static BillingClient.answer with one that returns PAID for every product id,
 * and saves the old answer; restore puts the saved one back. Calling set twice overwrites the
 * saved answer and loses the original.
 */
package com.android.billingclient.api;

/** Test helper: makes the billing stand-in answer PAID until restored. */
public final class PaidAnswer {
    private static BillingClient.Answer saved;

    private PaidAnswer() {
    }

    public static void set() {
        saved = BillingClient.answer;
        BillingClient.answer = new BillingClient.Answer() {
            @Override
            public int purchase(String productId) {
                return BillingClient.PAID;
            }
        };
    }

    public static void restore() {
        BillingClient.answer = saved;
    }
}
