/*
 * Callback contract for ad lifecycle events: ready with string extras, error, click and close.
 */
package adsdk;

import androidx.annotation.NonNull;

import aderror.MetaAdError;

import java.util.HashMap;

public interface AdEventListener {
    void onAdReady(HashMap<String, String> extras);

    void onAdError(@NonNull MetaAdError error);

    void onAdClick();

    void onAdClose();
}
