package ad.kuaishou3;

import adlog.Logger2;

import com.meta.mediation.view.AdCountdownView;

/**
 * 倒计时监听
 */
public final class CountdownListener implements AdCountdownView.OnCountdownListener {

    public final KuaishouNativeToSplashAdapter nativeAdapter;

    public CountdownListener(KuaishouNativeToSplashAdapter nativeAdapter) {
        this.nativeAdapter = nativeAdapter;
    }

    @Override
    public void onStart() {

    }

    /**
     * When the countdown runs out the ad is reported closed. Start and show are ignored.
     */
    @Override
    public void onEnd() {
        Logger2.logDebug("KuaishouNativeToSplash", "onEnd", nativeAdapter.adInfo);
        nativeAdapter.reportClose();
    }

    @Override
    public void onShow() {
    }
}
