/*
 * Runnable that calls onAdSkip on the overlay view's MultiAdListener when it runs. A null listener
 * is skipped, and the check happens at run time.
 */
package tellefen;

import adsdk.MultiAdLoader;

public final class OverlayAdSkipRunnable implements Runnable {
    public final OverlayAdView host;

    public OverlayAdSkipRunnable(OverlayAdView overlayAdView) {
        this.host = overlayAdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MultiAdLoader.MultiAdListener multiAdListener = this.host.skipCallback;
        if (multiAdListener != null) {
            multiAdListener.onAdSkip();
        }
    }
}
