/*
 * Adapts an ad click into an AdDownloadCallback. postClick stores the click's
 * InternalDownloadListener and then passes the bridge to the binder. After that, every query and
 * event method forwards to the stored listener. Until a listener is stored, the queries return
 * defaults (-1, null or false) and the events are dropped. postClick must therefore run before the
 * other calls can have any effect.
 */
package ad.download;


import com.meta.android.bobtail.ads.api.listener.InternalLaunchCallBack;

import com.meta.android.bobtail.ads.api.listener.InternalClickCallback;
import com.meta.android.bobtail.ads.api.listener.InternalDownloadListener;

import logging.Logger2;

public final class AdDownloadBridge implements InternalClickCallback, AdDownloadCallback {
    /**
     * This binder receives the bridge on each postClick. It may be null, in which case postClick
     * only stores the listener.
     */
    public final AdCallbackBinder clickListener;
    /**
     * This field is null until postClick runs. Each later postClick replaces it, possibly with
     * null.
     */
    public InternalDownloadListener downloadListener;

    public AdDownloadBridge(AdCallbackBinder adCallbackBinder) {
        this.clickListener = adCallbackBinder;
    }

    @Override
    public final void setLaunchCallback(InternalLaunchCallBack launchCallback) {
        // The field is read once into a local, so the null check and the call always use the same
        // listener even if postClick replaces the field in between.
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            internalDownloadListener.setInternalLaunchCallBack(launchCallback);
        }
    }

    @Override
    public final int getAdType() {
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            return internalDownloadListener.getAdType();
        }
        // -1 stands for "no listener yet". A listener that is present decides the value on its
        // own.
        return -1;
    }

    @Override
    public final String getDownloadPkg() {
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            return internalDownloadListener.getDownloadPkg();
        }
        return null;
    }

    @Override
    public final String getDownloadUrl() {
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            return internalDownloadListener.getDownloadUrl();
        }
        return null;
    }

    @Override
    public final boolean isAdPageClosed() {
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            return internalDownloadListener.isAdPageClosed();
        }
        return false;
    }

    @Override
    public final boolean isLaterStart() {
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            return internalDownloadListener.isLaterStart();
        }
        return false;
    }

    @Override
    public final void onDownloadFinish(String packageName, boolean succeeded) {
        // The log line is written even when no listener is stored, so a finish that gets dropped
        // still appears with "null" at the end.
        Logger2.INSTANCE.log("onDownloadFinish: " + packageName + ", " + succeeded + " ," + this.downloadListener);
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            internalDownloadListener.onDownloadFinish(packageName, succeeded);
        }
    }

    @Override
    public final void onDownloadProgress(String packageName, int progress) {
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            internalDownloadListener.onDownloadProgress(packageName, progress);
        }
    }

    @Override
    public final void onLaunch(String packageName) {
        Logger2.INSTANCE.log("onLaunch: " + packageName);
        InternalDownloadListener internalDownloadListener = this.downloadListener;
        if (internalDownloadListener != null) {
            internalDownloadListener.onLaunch(packageName);
        }
    }

    @Override
    public final void postClick(InternalDownloadListener listener) {
        // The field is set before the binder is called, so the binder already sees the new package
        // and URL through this bridge's getters.
        this.downloadListener = listener;
        // When listener is null, both the package and the URL are logged as null instead of being
        // looked up.
        Logger2.INSTANCE.log("postClick: " + (listener != null ? listener.getDownloadPkg() : null) + ", "
                + (listener != null ? listener.getDownloadUrl() : null));
        AdCallbackBinder adCallbackBinder = this.clickListener;
        if (adCallbackBinder != null) {
            adCallbackBinder.bindCallback(this);
        }
    }
}
