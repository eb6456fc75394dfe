/*
 * Runnable that reports a skip to the SplashAdHost's skipCallback when it runs. A null callback is
 * skipped, and the field is read at run time, so a later change to it is honoured.
 */
package tellefen;

import adsdk.MultiTypeAdSource;

public final class AdSkipRunnableSplash implements Runnable {
    public final SplashAdHost host;

    public AdSkipRunnableSplash(SplashAdHost splashAdHost) {
        this.host = splashAdHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MultiTypeAdSource.ChannelAdEventListener channelAdEventListener = this.host.skipCallback;
        if (channelAdEventListener != null) {
            channelAdEventListener.onAdSkip();
        }
    }
}
