// Stand-in for the consent manager library's Consent class, which is not served.
package com.ralrero.consent;

/**
 * The user's answer to the ads consent form; the app reads only its status.
 */
public class Consent {

    /** The consent states the app compares against. */
    public enum Status {
        UNKNOWN,
        PARTLY_PERSONALIZED,
        PERSONALIZED
    }
}
