// Stand-in for the consent manager library, which is not served: no form is shown and the
// status stays UNKNOWN.
package com.ralrero.consent;

import android.content.Context;

/**
 * Holds the ads consent status. Nothing in the app sets it, so it is always UNKNOWN.
 */
public class ConsentManager {
    private static ConsentManager instance;

    private ConsentManager() {}

    /** Returns the one manager of the process. */
    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /** Returns the stored status: UNKNOWN, as no form is ever answered. */
    public Consent.Status getConsentStatus() {
        return Consent.Status.UNKNOWN;
    }
}
