/*
 * Callback interface that receives an AdvertisingIdClient.Info result through one method.
 */
package com.pelsavio.MealReplacer;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoListener {
    void onInfoReceived(AdvertisingIdClient.Info info);
}
