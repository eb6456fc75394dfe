/*
 * Runnable that calls onAdSkip on the interstitial view's SingleAdListener when it runs. It does
 * nothing if the listener is null, which is checked at run time.
 */
package tellefen;

import adsdk.SingleAdLoader;

public final class AdSkipTrigger implements Runnable {
    public final InterstitialAdView host;

    public AdSkipTrigger(InterstitialAdView interstitialAdView) {
        this.host = interstitialAdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SingleAdLoader.SingleAdListener singleAdListener = this.host.skipCallback;
        if (singleAdListener != null) {
            singleAdListener.onAdSkip();
        }
    }
}
