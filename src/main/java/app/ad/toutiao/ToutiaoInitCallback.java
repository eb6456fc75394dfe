/*
 * Receives the TTAdSdk init outcome for LanvoDex. It logs the outcome under the loader's tag,
 * forwards it to the caller's callback and reports it with the time elapsed since doLoad started.
 */
package app.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import lorveno.AdCallback;
import lorveno.PostingAdCallback;

import adlog.Logger2;

import adreport.AdEventReporter;

public final class ToutiaoInitCallback implements TTAdSdk.InitCallback {
    public final LanvoDex owner;

    /**
     * Held as AdCallback; only onSuccess and onFailed are called on it.
     */
    public final AdCallback callback;

    public final long startTime;

    public ToutiaoInitCallback(LanvoDex owner, PostingAdCallback callback, long startTime) {
        this.owner = owner;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public final void success() {
        Logger2.logDebug(this.owner.TAG, "toutiao init success");
        this.callback.onSuccess();
        AdEventReporter.reportSdkInit(0, "toutiao", null, System.currentTimeMillis() - this.startTime, true);
    }

    @Override
    public final void fail(int code, String msg) {
        Logger2.logDebug(this.owner.TAG, "toutiao init fail", code, msg);
        this.callback.onFailed(code, msg);
        // The SDK's code and message are passed through, with success set to false.
        AdEventReporter.reportSdkInit(code, "toutiao", msg, System.currentTimeMillis() - this.startTime, false);
    }
}
