/*
 * Service worker controller that stores nothing: it hands back one settings object created along
 * with the controller and ignores any client passed to it.
 */
package com.ralbevo.bugs.nowebview;

import android.os.Build;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.N)
public final class NoOpServiceWorkerController extends ServiceWorkerController {
    /**
     * Created once per controller, so repeated getServiceWorkerWebSettings calls return this same
     * instance.
     */
    @NonNull
    public final NoOpServiceWorkerSettings webSettings = new NoOpServiceWorkerSettings();

    public NoOpServiceWorkerController() {
        super();
    }


    @NonNull
    @Override
    public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
        return this.webSettings;
    }

    /**
     * The client is discarded, so no service worker callback can reach it.
     */
    @Override
    public void setServiceWorkerClient(@Nullable ServiceWorkerClient client) {

    }
}
