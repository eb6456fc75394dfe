/*
 * Reacts to the countdown of a ToutiaoNativeAd: when it ends, the ad's adInfo is logged and its
 * close is reported; start and show do nothing.
 */
package adapter.toutiao;

import com.meta.mediation.view.AdCountdownView;

import adlog.Logger2;

public final class CountdownListener implements AdCountdownView.OnCountdownListener {
    public final ToutiaoNativeAd owner;

    public CountdownListener(ToutiaoNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onEnd", owner.adInfo);
        owner.reportClose();
    }

    @Override
    public void onShow() {}
}
