/*
 * Wraps a Dalrilor SplashAd as a SplashAdView2. showAd builds and loads the SDK ad on the main
 * thread. show checks the activity and container, then posts the display into the container.
 * DalrilorAdListener turns SDK callbacks into the base class's notify and report calls for load
 * success or failure, impression, click and close. The splashAd field links the two steps, so show
 * expects showAd to have run first.
 */
package midano;

import adlog.Logger2;
import tellefen.SplashAdView2;
import aderror.MetaAdError;
import android.app.Activity;
import android.view.ViewGroup;


import com.dalrilor.fusion.AdListener;
import com.dalrilor.fusion.SplashAd;

import installation.MainThreadRunner;

/**
 * Splash ad backed by the Dalrilor SDK. Loading and showing are handed to MainThreadRunner, and
 * outcomes arrive through DalrilorAdListener callbacks.
 */
public final class DalrilorOpenAd extends SplashAdView2 {
	/**
	 * Null until the runnable posted by showAd runs on the main thread; show reads it from a later
	 * posted runnable.
	 */
	public SplashAd splashAd;


	@Override
    public final void showAd(Activity activity) {
        Logger2.logDebug("DalrilorOpenAppAd", "loadAd", adInfo.provider, adInfo.unitId);
        MainThreadRunner.post(() -> {
            // Built inside the posted runnable, so the SDK ad and its listener are created on the
            // main thread.
            splashAd = new SplashAd(activity, null, adInfo.unitId, new DalrilorAdListener(), 2500);
            // The load arguments are fixed values, not taken from adInfo; the outcome arrives in
            // DalrilorAdListener.
            splashAd.loadAd(360, 640);
        });
    }

    @Override
    public final void show(ViewGroup container, Activity activity) {
        // The activity is checked before the container, so when both are null the error is
        // SHOW_AD_ACTIVITY_NULL.
        if (activity == null) {
            notifyShowError(MetaAdError.SHOW_AD_ACTIVITY_NULL);
            return;
        }

        if (container == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }

        MainThreadRunner.post(() -> splashAd.show(container));

        // Set as soon as the display is posted, before the SDK has shown anything.
        shown = true;
        Logger2.logDebug("DalrilorOpenAppAd", "showAd", adInfo.provider, adInfo.unitId);

    }

    /**
     * Inner (non-static) so each callback reports through this ad's base-class methods.
     */
    public final class DalrilorAdListener implements AdListener {

        @Override
        public final void onAdShown() {
            Logger2.logDebug("DalrilorOpenAppAd", "onAdShown");
            reportAdInfo();
        }

        @Override // com.dalrilor.fusion.AdListener
        public final void onAdFailedToLoad(int errorCode) {
            Logger2.logDebug("DalrilorOpenAppAd", "onAdFailedToLoad", errorCode);
            // Load failures are built with showError and tagged "dalrilor".
            MetaAdError error = MetaAdError.showError(errorCode, "dalrilor", "adFailedToLoad");
            notifyLoadFailed(error);
        }

        @Override // com.dalrilor.fusion.AdListener
        public final void onAdLoaded() {
            Logger2.logDebug("DalrilorOpenAppAd", "onAdLoaded");
            notifyLoadSuccess();
        }

        @Override
        public final void onAdClicked() {
            Logger2.logDebug("DalrilorOpenAppAd", "onAdClicked");
            reportClick();
        }

        @Override
        public final void onAdClosed() {
            Logger2.logDebug("DalrilorOpenAppAd", "onAdClosed");
            reportClose();
        }

        /**
         * Countdown ticks are ignored.
         */
        @Override
        public final void onAdTick(long millisUntilFinished) {
        }
    }
}
