// Stand-in for the Appodeal ads SDK, which is not served: it shows no ads.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

/**
 * The static calls the app makes on the ads SDK. Every setting is ignored and no ad is ever shown.
 */
public final class Appodeal {
    /** Ad type: banner. */
    public static final int BANNER = 4;
    /** Banner shown at the bottom of the screen. */
    public static final int BANNER_BOTTOM = 8;

    private Appodeal() {}

    /** Does nothing. */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {}

    /** Does nothing. */
    public static void disableNetwork(Context context, String network) {}

    /** Does nothing. */
    public static void disableLocationPermissionCheck() {}

    /** Does nothing. */
    public static void setTesting(boolean testing) {}

    /** Does nothing. */
    public static void setSmartBanners(boolean enabled) {}

    /** Does nothing. */
    public static void setBannerAnimation(boolean animate) {}

    /** Does nothing. */
    public static void setAutoCache(int adTypes, boolean autoCache) {}

    /** Shows nothing; answers false as no ad is loaded. */
    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    /** Does nothing: no ad is showing. */
    public static void hide(Activity activity, int adTypes) {}
}
