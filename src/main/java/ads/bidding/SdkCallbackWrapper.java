/*
 * Relays SDK init results first to the shared SdkInitializer.reportListener, which is read at each
 * call, and then to the wrapped callback, skipping either one when it is null. SdkInitializer
 * passes the provider name as the first constructor argument, so posId holds that name.
 */
package ads.bidding;

import lorveno.AdCallback;
import adregistry.AdRegistry;

/**
 * SDK初始化回调包装器
 */
public final class SdkCallbackWrapper implements AdCallback {

    public final String posId;
    public final AdCallback callback;

    public SdkCallbackWrapper(String posId, AdCallback callback) {
        this.posId = posId;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        AdRegistry.SdkCallback reportListener = AdLoader.SdkInitializer.reportListener;
        if (reportListener != null) {
            reportListener.onSucceed(posId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailed(int errorCode, String message) {
        AdRegistry.SdkCallback reportListener = AdLoader.SdkInitializer.reportListener;
        if (reportListener != null) {
            reportListener.onFailed(posId, errorCode, message);
        }
        if (callback != null) {
            callback.onFailed(errorCode, message);
        }
    }

}
