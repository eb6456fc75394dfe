/*
 * Runnable that tells the splash view's skip listener the ad was skipped, and does nothing when no
 * listener is set. The listener is read when the task runs, not when it is created.
 */
package tellefen;

import adsdk.MultiTypeAdSource;

public final class AdSkipRunnable implements Runnable {
    public final SplashAdView2 host;

    public AdSkipRunnable(SplashAdView2 splashAdView) {
        this.host = splashAdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MultiTypeAdSource.ChannelAdEventListener channelAdEventListener = this.host.skipCallback;
        if (channelAdEventListener != null) {
            channelAdEventListener.onAdSkip();
        }
    }
}
