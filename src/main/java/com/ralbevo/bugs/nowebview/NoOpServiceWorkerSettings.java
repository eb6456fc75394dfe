/*
 * Service worker settings whose setters drop their arguments and whose getters return fixed
 * values, so no change ever shows up on a later read.
 */
package com.ralbevo.bugs.nowebview;

import android.os.Build;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.N)
public final class NoOpServiceWorkerSettings extends ServiceWorkerWebSettings {
    public NoOpServiceWorkerSettings() {
        super();
    }


    @Override
    public boolean getAllowContentAccess() {
        return false;
    }

    @Override
    public void setAllowContentAccess(boolean allow) {

    }

    @Override
    public boolean getAllowFileAccess() {
        return false;
    }

    @Override
    public void setAllowFileAccess(boolean allow) {

    }

    /**
     * Reports network loads as not blocked even after setBlockNetworkLoads(true).
     */
    @Override
    public boolean getBlockNetworkLoads() {
        return false;
    }

    @Override
    public void setBlockNetworkLoads(boolean flag) {

    }

    /**
     * Reports no-cache mode regardless of what setCacheMode received.
     */
    @Override
    public int getCacheMode() {
        return WebSettings.LOAD_NO_CACHE;
    }

    @Override
    public void setCacheMode(int mode) {

    }
}
