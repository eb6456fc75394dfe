package lorveno;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.HashMap;

import ad.config.AdInfo;
import adcallback.LoadResultListener;
import aderror.MetaAdError;
import adsdk.AdEventListener;
import adsdk.AdPoolManager;
import installation.MainThreadRunner;

/**
 * One ad of one platform: loaded by show5 (the platform's showAd), then kept in an AdPoolManager
 * until shown or expired. The platform reports its load result through notifyLoadSuccess /
 * notifyLoadFailed (to loaderListener) and what happens on screen through reportAdInfo,
 * reportClick, reportClose and notifyShowError (to adListener).
 * The pool keeps the dearest ad first.
 */
public abstract class AbsMetaAd implements Comparable<AbsMetaAd> {
    public AdInfo adInfo;
    public LoadResultListener loaderListener;
    public AdEventListener adListener;
    /** Id of the load round that brought this ad. */
    public String loadTagId;
    public String groupId;
    public HashMap extras;
    public boolean shown;
    /** The click (own and the platform's) is reported once per ad. */
    public boolean clickReported;
    public boolean thirdClickReported;
    /** How long the ad stays usable in the pool, in ms. */
    public long expireTime;
    public long timeout;
    public long loadStartTime;
    public long loadEndTime;
    public long cacheTime;
    public long addedTime;
    /** Times of show, click, close, skip and reward. */
    public long needRemove;
    public long adPosition;
    public long price;
    public long secondPrice;
    public long rewardTime;
    public AdPoolManager ownerPool;
    /** Takes the ad out of its pool once it expired. */
    public final Runnable removeTask = new Runnable() {
        @Override
        public void run() {
            AdPoolManager pool = ownerPool;
            if (pool != null) {
                pool.adList.remove(AbsMetaAd.this);
            }
        }
    };

    /** Asks the platform for the ad. */
    public abstract void showAd(Activity activity);

    public final void show5(Activity activity) {
        loadStartTime = System.currentTimeMillis();
        showAd(activity);
    }

    public final void notifyLoadSuccess() {
        MainThreadRunner.runOnMainThread(() -> {
            LoadResultListener listener = loaderListener;
            if (listener != null) {
                listener.onLoadSuccess();
            }
        });
    }

    public final void notifyLoadFailed(@NonNull MetaAdError error) {
        MainThreadRunner.runOnMainThread(() -> {
            LoadResultListener listener = loaderListener;
            if (listener != null) {
                listener.onLoadError(error);
            }
        });
    }

    public final void notifyShowError(@NonNull MetaAdError error) {
        MainThreadRunner.runOnMainThread(() -> {
            AdEventListener listener = adListener;
            if (listener != null) {
                listener.onAdError(error);
            }
        });
    }

    /** The ad is on screen. */
    public final void reportAdInfo() {
        shown = true;
        MainThreadRunner.runOnMainThread(() -> {
            AdEventListener listener = adListener;
            if (listener != null) {
                listener.onAdReady(null);
            }
        });
    }

    public final void reportClick() {
        MainThreadRunner.runOnMainThread(() -> {
            AdEventListener listener = adListener;
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public final void reportClose() {
        MainThreadRunner.runOnMainThread(() -> {
            AdEventListener listener = adListener;
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    @Override
    public int compareTo(AbsMetaAd other) {
        float mine = adInfo != null ? adInfo.price : 0f;
        float theirs = other.adInfo != null ? other.adInfo.price : 0f;
        return Float.compare(theirs, mine);
    }
}
