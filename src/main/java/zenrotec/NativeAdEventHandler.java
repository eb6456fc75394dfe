/*
 * Passes native ad events from the Tencent SDK to its TencentNativeToInterstitialAd owner. An
 * exposure stamps the owner's needRemove field with the current time and reports the impression. A
 * click reports a click, and an error reports a show failure and closes the owner's dialog.
 */
package zenrotec;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import aderror.MetaAdError;
import adlog.Logger2;

public final class NativeAdEventHandler implements NativeADEventListener {

    public final TencentNativeToInterstitialAd owner;

    public NativeAdEventHandler(TencentNativeToInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onADExposed() {
        Logger2.logDebug("TencentNativeToInterstitialAd", "onADExposed");
        owner.needRemove = System.currentTimeMillis();
        owner.reportAdInfo();
    }

    @Override
    public final void onADClicked() {
        Logger2.logDebug("TencentNativeToInterstitialAd", "onADClicked");
        owner.reportClick();
    }

    @Override
    public final void onADError(AdError error) {
        // A null error still reports a failure, with code -1 and an empty message.
        int code = -1;
        String msg = "";
        if (error != null) {
            code = error.getErrorCode();
            msg = error.getErrorMsg();
        }
        owner.notifyShowError(MetaAdError.showError(code, "tencent", msg));
        if (owner.interstitialDialog != null) {
            owner.interstitialDialog.dismiss();
        }
    }

    @Override
    public final void onADStatusChanged() {
        Logger2.logDebug("TencentNativeToInterstitialAd", "onADStatusChanged");
    }
}
