/*
 * Drives ad load rounds for one position. loadAd answers at once when the shared pool already
 * holds a matching ad. Otherwise it starts a round tagged with a fresh UUID, arms main-thread
 * timers, and sends the bidding candidates to a ParallelTaskRunner or, when there are none, the
 * parallel list through loadTasks. The round's outcome goes through callLoadSuccess or
 * callLoadFailed, which reach the listener at most once per round and then call finishLoading. The
 * tag ties pooled ads to their round, so onParallelLoadFinished and removeBiddingAds act only on
 * that round's ads.
 */
package ads.bidding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import adsdk.AdPoolManager;
import adsdk.AdSource;
import lorveno.AbsMetaAd;
import ad.config.AdInfo;
import ad.config.AdItem;
import ad.config.AdPlacement;
import app.ad.config.ConfigRegistry;
import adcallback.LoadResultListener;
import aderror.MetaAdError;
import adreport.AdEventReporter;
import adreport.AdEvents;
import adlog.Logger2;
import installation.MainThreadRunner;
import app.dispatch.ActionDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoader2 {
    public static final Random random;
    public final AdSource posProvider;
    public final AdPoolManager adPool;
    public final ConfigRegistry adFactory;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A value of 1 selects the biddingTimeOut, onceParallelTimeout, requestModel and parallelCount
     * settings; any other value selects their rt-prefixed counterparts.
     */
    public int loadType = 2;
    /**
     * Set from round start until finishLoading; a loadAd call that finds no ready ad while it is
     * set returns without starting another round.
     */
    public boolean loading = false;
    public LoadResultListener listener;
    /**
     * The first outcome of a round sets it, so later success or failure signals in the same round
     * reach neither the listener nor the reporter.
     */
    public boolean callbackSent = false;
    /**
     * Consulted only when the bidding list is empty: true fails the round with
     * BIDDING_PLACEMENT_NOT_FOUND, false moves on to the parallel list.
     */
    public boolean fallbackOnEmpty = false;
    /**
     * Round deadline. At 8000 the early success check fires at 7800 ms and the timeout verdict at
     * 8000 ms.
     */
    public long timeoutMillis = 8000L;
    public long loadStartTime;
    /**
     * Passed to every task runner of the round as roundTimeout; set at the deadline and reset when
     * loadAd starts a new round.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public ArrayList<AdItem> candidateList;
    /**
     * Separate from mainHandler, which finishLoading clears, so the cancel flag is still set at
     * the deadline after an early finish; only the next round's loadAd removes that post.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    static {
        random = new Random();
    }

    /**
     * 将加载成功的广告加入广告池，并在过期后移除
     */
    public static void addAdToPool(AdLoader2 loader, AbsMetaAd ad) {
        // Records the pool and insertion time on the ad and schedules ad.removeTask after
        // expireTime ms; removeBiddingAds cancels that same task when it evicts the ad early.
        AdPoolManager pool = loader.adPool;
        ArrayList adList = pool.adList;
        adList.add(ad);
        ad.ownerPool = pool;
        ad.addedTime = System.currentTimeMillis();
        long expireMillis = ad.expireTime;
        MainThreadRunner.handler.postDelayed(ad.removeTask, expireMillis);
        // Re-sorted by AbsMetaAd's natural ordering after each insert.
        Collections.sort(adList);
        new StringBuilder("\u52a0\u5165AdPool\u7684\u5e7f\u544a===").append(ad);
        new StringBuilder("\u73b0\u5728 AdPool \u4e2d\u7684\u5e7f\u544a===").append(adList);
        AdInfo adInfo = ad.adInfo;
        new StringBuilder("onTaskLoadSuccess ad is bidding ").append(adInfo.isBidding);
        new StringBuilder("price is ").append(adInfo.price);
        new StringBuilder("floorPrice is ").append(adInfo.floorPrice);
        new StringBuilder("pos =").append(loader.getPos());
    }

    /**
     * 回调加载失败，携带原始错误码
     */
    public final void callLoadFailed(MetaAdError error) {
        // The debug log runs for every failure, but only the first outcome of a round reaches the
        // listener and the error report.
        Logger2.logDebug("g", error.code, error.message, "pos =", this.getPos());
        if (!this.callbackSent) {
            this.callbackSent = true;
            if (this.listener != null) this.listener.onLoadError(error);

            AdEventReporter.reportAdLibError(this.getPos(), this.posProvider.getPriority(), error);
            // finishLoading drops this round's pending timer posts; left in place, they could fire
            // during a later round after callbackSent was reset and report for it.
            this.finishLoading();
        }
    }

    /**
     * 回调加载成功
     */
    public final void callLoadSuccess() {
        Logger2.logDebug("g", "callLoadSuccess", "pos =", this.getPos());
        if (!this.callbackSent) {
            this.callbackSent = true;
            if (this.listener != null) this.listener.onLoadSuccess();
            int pos = this.getPos();
            int adLibType = this.posProvider.getPriority();
            // Sends the provider priority as ad_lib_type together with the position.
            AdEventReporter.reportEvent(AdEvents.sspLoadReceived, null,
                    Pair.create("ad_lib_type", adLibType), Pair.create("pos", pos));
            this.finishLoading();
        }
    }

    public final int getPos() {
        return this.posProvider.getSourceId();
    }

    /**
     * Writes the 2000 default back into configs when the chosen field is zero or negative, so the
     * placement object changes as a side effect; with loadType 2 and rtBiddingTimeout -5, the
     * field becomes 2000 and 2000 is returned.
     */
    public final int getTimeout(@NonNull AdPlacement configs) {
        int timeout;
        if (this.loadType == 1) {
            if (configs.biddingTimeOut <= 0) configs.biddingTimeOut = 2000;
            timeout = configs.biddingTimeOut;
        } else {
            if (configs.rtBiddingTimeout <= 0) configs.rtBiddingTimeout = 2000;
            timeout = configs.rtBiddingTimeout;
        }
        return timeout;
    }

    /**
     * True as soon as one pooled ad passes both AdPoolManager.matches for this position, priority
     * and types, and AdPoolManager.isExpired; an empty pool gives false.
     */
    public final boolean hasReadyAd() {
        int pos = this.getPos();
        int priority = this.posProvider.getPriority();
        HashSet supportedTypes = this.posProvider.getSupportedTypes();

        for (Object metaAd : this.adPool.adList) {
            if (AdPoolManager.matches(pos, priority, supportedTypes, (AbsMetaAd) metaAd)
                    && AdPoolManager.isExpired((AbsMetaAd) metaAd)) {
                return true;
            }
        }
        return false;
    }

    public AdLoader2(@NonNull AdSource posProvider, @NonNull AdPoolManager adPool, @NonNull ConfigRegistry adFactory) {
        this.posProvider = posProvider;
        this.adPool = adPool;
        this.adFactory = adFactory;
    }

    public final void loadAd(Activity activity, @NonNull AdPlacement configs, boolean fallbackOnEmpty) {
        this.fallbackOnEmpty = fallbackOnEmpty;
        this.getPos();

        if (this.hasReadyAd()) {
            this.getPos();
            // Cleared first, or a flag left over from the previous round would swallow this
            // success.
            this.callbackSent = false;
            this.callLoadSuccess(); // 有可用广告，直接回调成功
        } else if (this.loading) {
            this.getPos();
        } else {
            this.loading = true;
            this.callbackSent = false;
            // Removes any cancel post still pending from an earlier round before clearing the
            // flag, so an old deadline cannot cancel this round.
            timeoutHandler.removeCallbacksAndMessages(null);
            cancelled.set(false);

            // 为本次加载生成唯一标识
            final String loadAdTagId = UUID.randomUUID().toString();
            // nextInt(1989999999) yields 0 to 1989999998, so the sequence falls between 10000001
            // and 1999999999.
            final int loadAdSeq = random.nextInt(1989999999) + 10000000 + 1;

            new StringBuilder("loadAdTagId: ").append(loadAdTagId).append(", loadAdSeq: ").append(loadAdSeq);
            this.getPos();
            loadStartTime = System.currentTimeMillis();

            this.getPos();

            if (timeoutMillis > 0) {
                mainHandler.postDelayed(() -> {
                    // Only this round's tag counts; if no valid ad has that tag yet, the deadline
                    // post decides.
                    if (adPool.hasValidAd(loadAdTagId)) callLoadSuccess();
                }, timeoutMillis - 200L);
                // At the deadline the round succeeds if an ad with this tag arrived; otherwise it
                // fails with LOAD_AD_TIMEOUT and its bidding ads are evicted.
                mainHandler.postDelayed(() -> onParallelLoadFinished(loadAdTagId, MetaAdError.LOAD_AD_TIMEOUT), timeoutMillis);

                timeoutHandler.postDelayed(() -> cancelled.set(true), timeoutMillis);
            }

            // A copy, so sorting never reorders configs.biddingList.
            ArrayList biddingList = new ArrayList();
            if (configs.biddingList != null && configs.biddingList.size() > 0) {
                biddingList.addAll(configs.biddingList);
            }

            Collections.sort(biddingList, new FloorPriceDescComparator());
            candidateList = biddingList;

            this.getPos();
            // The return value is ignored; the call only fills the 2000 default into configs.
            this.getTimeout(configs);

            if (this.loadType == 1) {
                if (configs.onceParallelTimeout <= 0) configs.onceParallelTimeout = 1000;
            } else if (configs.rtOnceParallelTimeout <= 0) {
                configs.rtOnceParallelTimeout = 1000;
            }

            int bidSize = this.candidateList.size();

            // Only an empty bidding list with fallbackOnEmpty set fails here; with an activity
            // missing, the else branch's loadTasks also fails the round.
            if (bidSize != 0 || !this.fallbackOnEmpty) {
                if (activity != null && bidSize > 0) {
                    this.getTimeout(configs);
                    this.getPos();
                    // 加载竞价广告
                    AdLoader loadTask = new ParallelTaskRunner(activity, loadAdTagId, this.adFactory, configs);
                    loadTask.addTasks(this.candidateList, loadAdSeq, -1.0F);

                    loadTask.loadSuccessListener = new androidx.activity.result.ActivityResultDispatcher(AdLoader2.this, 15);

                    loadTask.finishListener = new BiddingFinishCallback(AdLoader2.this, activity, loadAdSeq, loadAdTagId, configs);

                    if (bidSize < 1) {
                        loadTask.maxConcurrent = 1;
                    } else {
                        // At most five bidders load at once; 8 candidates give 5.
                        loadTask.maxConcurrent = Math.min(bidSize, 5);
                    }

                    loadTask.needAdCount = bidSize;
                    // The bidding runner uses the bidding timeout, while loadTasks gives its
                    // runners the per-round parallel timeout.
                    loadTask.waitTimeoutMillis = this.getTimeout(configs);

                    loadTask.startTime = this.loadStartTime;

                    loadTask.roundTimeout = cancelled;
                    // 启动加载
                    loadTask.start();

                } else {
                    // With no bidding stage, the parallel list runs with a floor price of 0.0F and
                    // from 0.
                    this.loadTasks(activity, loadAdSeq, loadAdTagId, configs, 0.0F, 0);
                }

            } else {
                this.callLoadFailed(MetaAdError.BIDDING_PLACEMENT_NOT_FOUND);
            }
        }
    }

    public final void finishLoading() {
        Logger2.logDebug("g", "onLoadFinished pos =", this.getPos());
        this.loading = false;
        // Clears every pending post on mainHandler, the round's two timer posts included;
        // timeoutHandler is untouched.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public final void onParallelLoadFinished(String loadAdTagId, MetaAdError error) {

        Logger2.logDebug("g", "onLoadParallelFinished", "isSuccess = " + this.adPool.hasValidAd(loadAdTagId), "pos =", this.getPos());
        // When the round has already reported, neither callback does anything, yet the eviction
        // below still runs on failure.
        if (this.adPool.hasValidAd(loadAdTagId)) {
            this.callLoadSuccess();
        } else {
            this.callLoadFailed(error);
            this.removeBiddingAds(loadAdTagId); // 清理该轮竞价广告
        }
    }

    /**
     * Before evicting each of this round's bidding ads, it reports a loss against an AdInfo built
     * from the first candidate's unitId and provider, priced at its floorPrice plus 100: a floor
     * of 50 gives 150. A null or empty candidateList skips all eviction, even when tagged bidding
     * ads are in the pool.
     */
    public final void removeBiddingAds(String loadAdTagId) {
        if (this.candidateList != null && this.candidateList.size() >= 1) {
            AdItem item = this.candidateList.get(0);
            if (item != null) {
                new StringBuilder("bidding max floorPrice is ").append(item.floorPrice);
                String fakeSsp = item.provider;
                // 构造假的 AdInfo 用于 reportLoss
                AdInfo.Builder builder = new AdInfo.Builder();
                builder.price = item.floorPrice + 100;
                builder.unitId = item.unitId;
                builder.provider = fakeSsp;
                AdInfo fakeAdInfo = new AdInfo(builder);

                Iterator iterator = this.adPool.adList.iterator();
                while (iterator.hasNext()) {
                    AbsMetaAd ad = (AbsMetaAd) iterator.next();
                    if (ad != null) {
                        AdInfo realAdInfo = ad.adInfo;
                        // Non-bidding ads and ads from other rounds stay in the pool.
                        if (realAdInfo != null && realAdInfo.isBidding && TextUtils.equals(ad.loadTagId, loadAdTagId)) {
                            this.adPool.reportLoss(fakeAdInfo, ad.adInfo);
                            // The pending expiry removal is cancelled because the ad leaves the
                            // pool now.
                            MainThreadRunner.handler.removeCallbacks(ad.removeTask);
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    public final void setAdLoadType(int loadType) {
        // Ignored while a round runs, so one round never mixes configs of both load types.
        if (!this.loading) {
            this.loadType = loadType;
        } else {
            Logger2.logDebug("g", "ad loading setAdLoadType fail");
        }
    }

    public final void setLoadTimeout(long timeoutMillis) {
        // Floors the deadline at 3000 ms: 1000 becomes 3000, while 10000 stays 10000.
        this.timeoutMillis = Math.max(timeoutMillis, 3000L);
    }

    /**
     * With no activity or an empty parallel list, the round is resolved at once through
     * onParallelLoadFinished with LOAD_NO_AD_RETURN, which still succeeds if this tag already has
     * a valid pooled ad.
     */
    public final void loadTasks(Activity activity, int loadAdSeq, String loadAdTagId, @NonNull AdPlacement configs, float bidFloorPrice, int from) {
        ArrayList parallelList = new ArrayList();
        if (configs.parallelList != null && configs.parallelList.size() > 0) {
            parallelList.addAll(configs.parallelList);
        }

        if (activity != null && parallelList.size() > 0) {
            int reqModel;
            this.getPos();
            if (this.loadType == 1) {
                reqModel = configs.requestModel;
            } else {
                reqModel = configs.rtParallelRequestModel;
            }

            AdLoader loadTask;
            // Request model 1 picks GroupedTaskRunner, 2 picks SerialTaskRunner, and any other
            // value picks ParallelTaskRunner.
            switch (reqModel) {
                case 1 -> loadTask = new GroupedTaskRunner(activity, loadAdTagId, this.adFactory, configs);
                case 2 -> loadTask = new SerialTaskRunner(activity, loadAdTagId, adFactory, configs);
                default -> loadTask = new ParallelTaskRunner(activity, loadAdTagId, adFactory, configs);
            }

            loadTask.addTasks(parallelList, loadAdSeq, bidFloorPrice);
            // 加载成功回调
            loadTask.loadSuccessListener = new ActionDispatcher(AdLoader2.this, 19);

            loadTask.finishListener = new NoBidFinishCallback(AdLoader2.this, from, loadAdTagId);
            int maxConcurrent;
            this.getPos();
            // 设置最大并行加载数
            if (this.loadType == 1) {
                maxConcurrent = configs.parallelCount;
            } else {
                maxConcurrent = configs.rtParallelCount;
            }
            // Clamped to 1..5: 0 gives 1, 8 gives 5.
            if (maxConcurrent < 1) {
                loadTask.maxConcurrent = 1;
            } else {
                loadTask.maxConcurrent = Math.min(maxConcurrent, 5);
            }

            // The parallel stage asks for one ad, against the full candidate count in the bidding
            // stage.
            loadTask.needAdCount = 1;
            int onceTimeout;
            if (this.loadType == 1) {
                // Defaults are filled again here because loadTasks is public and can be reached
                // without loadAd's defaulting.
                if (configs.onceParallelTimeout <= 0) configs.onceParallelTimeout = 1000;
                onceTimeout = configs.onceParallelTimeout;
            } else {
                if (configs.rtOnceParallelTimeout <= 0) configs.rtOnceParallelTimeout = 1000;
                onceTimeout = configs.rtOnceParallelTimeout;
            }
            loadTask.roundTimeoutMillis = onceTimeout;

            // The round's start time from loadAd, not the time of this call.
            loadTask.startTime = this.loadStartTime;

            loadTask.roundTimeout = cancelled;
            // 启动加载
            loadTask.start();

        } else {
            this.getPos();
            this.onParallelLoadFinished(loadAdTagId, MetaAdError.LOAD_NO_AD_RETURN);
        }
    }
}
