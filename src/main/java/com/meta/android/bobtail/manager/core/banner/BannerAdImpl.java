/*
 * Wraps one loaded banner ad: it builds the banner view, reports show and expiry events, and can
 * reload the view's content on a repeating timer. The SDK caller gets the view from getBannerView
 * and installs a listener. That listener is wrapped, so that the first show or show error starts
 * the refresh timer when setRefresh was called earlier. Each timer tick asks BannerAdLoader for a
 * new ad and feeds it into the same view. The timer is cancelled on close or when the owning
 * activity is destroyed.
 */
package com.meta.android.bobtail.manager.core.banner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.BannerBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.bidding.AbsBiddingAd;
import com.meta.android.bobtail.ui.view.BannerAdView;
import com.meta.android.bobtail.util.BobtailLog;

import java.util.Timer;
import java.util.TimerTask;


public class BannerAdImpl extends AbsBiddingAd implements IBannerAd {
    private final String TAG = "BannerAdImpl";
    private final AdRequestParam param;
    private final BannerBean bannerBean;
    private final Activity currentActivity;
    private final BannerAdView bannerAdView;
    private BannerInteractionListener bannerInteractionListener;
    /**
     * Set after the first expiry event, so each instance reports onAdExpired at most once, however
     * often getBannerView is called.
     */
    private boolean postAdExpired;
    private final long minRefreshTime = 30000;
    private final long maxRefreshTime = 120000;
    /**
     * Used as both the first delay and the repeat period of the refresh timer; it stays within the
     * 30000 to 120000 ms bounds above.
     */
    private long bannerRefreshTime = minRefreshTime;
    private Timer mTimer;
    /**
     * Set only by setRefresh; without it the show callbacks never start a timer.
     */
    private boolean isRefresh = false;
    /**
     * Set once the timer task is scheduled and not cleared here, so later show callbacks do not
     * schedule a second task.
     */
    private boolean isRefreshing = false;

    /**
     * The view is built with the SDK's stored context rather than the activity, and the activity
     * is handed to it separately afterwards.
     */
    public BannerAdImpl(Activity activity, BannerBean bannerBean, AdRequestParam param) {
        super(bannerBean);
        this.currentActivity = activity;
        this.bannerBean = bannerBean;
        this.bannerAdView = new BannerAdView(AdSdkConfigHolder.getInstance().getContext(), bannerBean);
        this.param = param;
        registerActivityLifecycleCallbacks();
        bannerAdView.setData(bannerBean, param);
        bannerAdView.setActivity(activity);
    }

    /**
     * Ties timer cleanup to the given activity's destruction; with a null activity nothing is
     * registered and only onAdClose stops the timer.
     */
    private void registerActivityLifecycleCallbacks() {
        if (currentActivity != null) {
            BobtailLog.getInstance().d(TAG, "currentActivity is " + currentActivity);
            // Falls back to the activity's base context, cast to Application, when getApplication
            // returns null.
            Application application = currentActivity.getApplication() == null ? (Application) currentActivity.getBaseContext() : currentActivity.getApplication();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    BobtailLog.getInstance().d(TAG, "onActivityCreated----" + activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    BobtailLog.getInstance().d(TAG, "onActivityStarted");
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    BobtailLog.getInstance().d(TAG, "onActivityResumed----" + activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    BobtailLog.getInstance().d(TAG, "onActivityPaused----" + activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    BobtailLog.getInstance().d(TAG, "onActivityStopped");
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    BobtailLog.getInstance().d(TAG, "onActivityDestroyed----" + activity);
                    // Activities are compared by reference, so only the exact activity passed in
                    // stops the timer.
                    if ((currentActivity == activity) && (mTimer != null)) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    // Unregisters itself so the callback object, which holds this ad, is not kept
                    // by the Application after its activity is gone.
                    if (currentActivity == activity) {
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
    }

    @Override
    public View getBannerView() {

        // Every call reports a show request, even when the ad turns out to be expired.
        if (bannerAdView != null) {
            EventHandler.onAdShowRequest(bannerBean);

            // Validity depends on the load time that BannerAdLoader recorded for this request id.
            if (!BannerAdLoader.getInstance().isVideoValid(bannerBean)) {
                if (!postAdExpired) {
                    postAdExpired = true;
                    EventHandler.onAdExpired(bannerBean);
                }
                if (bannerInteractionListener != null) {
                    // Through the wrapper this error also calls refreshBanner, so an expired ad
                    // with refresh enabled still starts the timer.
                    bannerInteractionListener.onAdShowError(1004, "reward video expired");
                }
                return null;
            }

        } else {
            return null;
        }
        return bannerAdView;
    }

    @Override
    public final String getRequestId() {
        return bannerBean != null ? bannerBean.getRequestId() : "";
    }

    @Override
    public boolean isAdReady() {
        // Always true, because bannerAdView is final and assigned from a constructor call.
        return bannerAdView != null;
    }

    @Override
    public void setInteractionListener(@NonNull IAdInteractionListener.IBannerAdInteractionListener interactionListener) {
        // Refresh scheduling lives in the wrapper, so refresh can only start after this has been
        // called and the view reports a show or show error.
        bannerInteractionListener = new BannerInteractionListener(interactionListener);
        if (bannerAdView != null) {
            bannerAdView.setInteractionListener(bannerInteractionListener);
        }
    }

    @Override
    public void setApkDownLoadListener(@NonNull ApkDownloadListener apkDownloadListener) {
        if (bannerAdView != null) {
            bannerAdView.setDownLoadListener(apkDownloadListener);
        }
    }

    @Override
    public void setPackageName(String packageName) {
        // Null or empty names are ignored, which leaves any earlier value in place.
        if (null != bannerBean && !TextUtils.isEmpty(packageName)) {
            bannerBean.getBaseAdExtraInfoBean().setGamePackageName(packageName);
        }
    }

    @Override
    public void setRefresh(int second) {
        isRefresh = true;
        long time = second * 1000;
        if (time < minRefreshTime) {
            bannerRefreshTime = minRefreshTime;
        } else if (time > maxRefreshTime) {
            bannerRefreshTime = maxRefreshTime;
        } else {
            bannerRefreshTime = time;
        }
    }

    /**
     * BannerAdLoader posts these callbacks through a main-looper handler.
     */
    public interface RefreshBannerListener {

        @MainThread
        void onAdLoaded(@Nullable BannerBean bannerBean);

        @MainThread
        void onError(int code, String msg);
    }

    /**
     * Forwards each callback to the caller's listener, which may be null, then adds refresh start
     * or timer cancellation.
     */
    public class BannerInteractionListener implements IAdInteractionListener.IBannerAdInteractionListener {
        private final IAdInteractionListener.IBannerAdInteractionListener interactionListener;

        public BannerInteractionListener(IAdInteractionListener.IBannerAdInteractionListener listener) {
            this.interactionListener = listener;
        }

        @Override
        public void onAdShow() {
            BobtailLog.getInstance().d(TAG, "onAdShow");
            if (this.interactionListener != null) {
                this.interactionListener.onAdShow();
            }
            refreshBanner();
        }

        @Override
        public void onAdShowError(int errorCode, String errorMsg) {
            BobtailLog.getInstance().d(TAG, "onAdShowError");
            if (this.interactionListener != null) {
                this.interactionListener.onAdShowError(errorCode, errorMsg);
            }
            refreshBanner();
        }

        @Override
        public void onAdClicked() {
            BobtailLog.getInstance().d(TAG, "onAdClicked");
            if (this.interactionListener != null) {
                this.interactionListener.onAdClicked();
            }
        }

        @Override
        public void onAdClose() {
            BobtailLog.getInstance().d(TAG, "onAdClose");
            if (this.interactionListener != null) {
                this.interactionListener.onAdClose();
            }
            // Nulling the field keeps onActivityDestroyed from cancelling again. isRefreshing
            // stays true, so later shows do not restart refreshing.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }

        private void refreshBanner() {
            if (isRefresh && !isRefreshing) {
                isRefreshing = true;
                // A Timer that was cancelled by activity destruction is replaced here, because its
                // field was set to null.
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        BobtailLog.getInstance().d(TAG, "startRefreshBanner");
                        if (bannerAdView != null) {
                            boolean isShade = bannerAdView.isShade();
                            BobtailLog.getInstance().d(TAG, "是否遮挡======>" + isShade);
                            // A tick is skipped, not retried early, while the view reports it is
                            // shaded; the next attempt comes one period later.
                            if (!isShade) {
                                loadBanner();
                            }
                        }
                    }
                };
                // The first run happens after one full period, then the task repeats at that
                // period until the timer is cancelled.
                mTimer.schedule(timerTask, bannerRefreshTime, bannerRefreshTime);
            }

        }

        private void loadBanner() {
            // The loader runs the request in the background and posts the result back on the main
            // thread.
            BannerAdLoader.getInstance().refreshBanner(param, new RefreshBannerListener() {

                @Override
                public void onAdLoaded(@Nullable BannerBean bannerBean) {
                    if (bannerAdView != null) {
                        BobtailLog.getInstance().d(TAG, "refreshBannerAdLoaded");
                        // The same view object is reused; only its data is swapped and rendering
                        // is run again.
                        bannerAdView.setData(bannerBean, param);
                        bannerAdView.readyToRender();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Failures are only logged; the next timer tick tries again.
                    BobtailLog.getInstance().d(TAG, "refreshBannerError---" + msg);
                }
            });
        }
    }
}
