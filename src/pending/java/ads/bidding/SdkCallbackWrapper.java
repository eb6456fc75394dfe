package ads.bidding;

import lorveno.AdCallback;
import adinit.AdRegistry;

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
        AdRegistry.ReportListener reportListener = AdLoader.SdkInitializer.reportListener;
        if (reportListener != null) {
            reportListener.onSuccess(posId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailed(int errorCode, String message) {
        AdRegistry.ReportListener reportListener = AdLoader.SdkInitializer.reportListener;
        if (reportListener != null) {
            reportListener.onFailed(posId, errorCode, message);
        }
        if (callback != null) {
            callback.onFailed(errorCode, message);
        }
    }

}
