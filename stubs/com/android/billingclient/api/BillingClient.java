// Stand-in for the app store's billing service (the Play Billing library is not served here).
// Own, minimal API, not the real library's. It always answers NOT_PAID: the user has not paid.
package com.android.billingclient.api;

/** Answers purchase requests; every product comes back unpaid. */
public final class BillingClient {

    /** The product was bought and paid. */
    public static final int PAID = 0;
    /** The user has not paid; nothing is unlocked. */
    public static final int NOT_PAID = 1;

    /** Gives the result code for a purchase request. */
    interface Answer {
        int purchase(String productId);
    }

    /** Tests only: the answering object. Main code never changes it; it answers NOT_PAID. */
    static Answer answer = new Answer() {
        @Override
        public int purchase(String productId) {
            return NOT_PAID;
        }
    };

    private BillingClient() {
    }

    /** Asks to buy productId; returns PAID or NOT_PAID. */
    public static int purchase(String productId) {
        return answer.purchase(productId);
    }
}
