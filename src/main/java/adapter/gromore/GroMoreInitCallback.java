/*
 * Receives the SDK's init result and handles both outcomes the same way. It tells the caller,
 * reports an init event tagged "GroMore" with its elapsed time, and then sets the bidding
 * reflector's enabled flag from config.forceLoad.
 */
package adapter.gromore;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import lorveno.AdCallback;
import lorveno.AdConfig;
import lorveno.PostingAdCallback;
import adlog.Logger2;
import adreport.AdEventReporter;
import bidding.reflect.BiddingReflector;

public final class GroMoreInitCallback implements TTAdSdk.InitCallback {
    public final AdCallback callback;
    public final long startTime;
    public final AdConfig config;

    public GroMoreInitCallback(PostingAdCallback callback, long startTime, AdConfig config) {
        this.callback = callback;
        this.startTime = startTime;
        this.config = config;
    }

    @Override
    public void fail(int code, String msg) {
        new StringBuilder("fail: ").append(" code = ").append(code).append(" msg = ").append(msg);
        callback.onFailed(code, msg);
        // Elapsed time is now minus startTime: starting at 1000 ms and failing at 1450 ms reports
        // 450.
        AdEventReporter.reportSdkInit(code, "GroMore", msg, System.currentTimeMillis() - startTime, false);
        BiddingReflector.InstanceHolder.instance.setEnabled(config.forceLoad);
    }

    @Override
    public void success() {
        Logger2.logError("GromoreAdapter", "success: " + TTAdSdk.isInitSuccess());
        callback.onSuccess();
        // Success reports code 0 with no message.
        AdEventReporter.reportSdkInit(0, "GroMore", null, System.currentTimeMillis() - startTime, true);
        BiddingReflector.InstanceHolder.instance.setEnabled(config.forceLoad);
    }
}
