/*
 * Loads ads for one placement in price order until enough succeed or every task is done. addTasks
 * fills a waiting list sorted by descending price, and start arms an overall wait timer and calls
 * the subclass hook loadNext, which hands tasks to dispatchTask. dispatchTask finds the provider's
 * controller and initializes its SDK if needed, then loadAd picks an ad object and starts it with
 * a listener. Every outcome ends in removeTask, which either finishes the round or calls the
 * onLoadComplete hook. finishRound cancels every callback posted on the main handler, clears both
 * task lists and notifies finishListener once.
 */
package ads.bidding;

import ad.config.AdInfo;
import ad.config.AdPlacement;
import ad.config.ProviderConfig;
import adcallback.LoadResultListener;
import lorveno.AbsMetaAd;
import lorveno.AdCallback;
import lorveno.AdConfig;
import lorveno.AdController;
import adlog.Logger2;
import adreport.AdEventReporter;
import adreport.AdEvents;
import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ad.config.ConfigRegistry;
import aderror.MetaAdError;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import adregistry.AdRegistry;
import ad.config.AdItem;

/**
 * 广告加载器，自动轮询，直至填满需求数量或广告都请求完毕
 */
public abstract class AdLoader {
    public static final int DEFAULT_INT = 0;

    /**
     * Held weakly so a pending load does not keep the activity alive; once it is cleared,
     * dispatchTask drops each task through removeTask.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Supplies the per-provider maps used by dispatchTask: loaders for the controller and byName
     * for the provider config, both keyed by the task's provider string.
     */
    public final ConfigRegistry sdkConfig;
    public final AdPlacement config;


    /**
     * Called on each successful load, before loadSuccessCount is incremented.
     */
    public LoadSuccessCallback loadSuccessListener;
    /**
     * finishRound nulls this after its first call, so it fires at most once unless it is set
     * again.
     */
    public FinishCallback finishListener;
    public final String posId;

    /**
     * Only read in this class, inside the load listeners, where its value is reported as
     * is_one_round_load_timeout.
     */
    public AtomicBoolean roundTimeout;
    /**
     * Set by the wait timer posted in start, reported in every load event, and passed to
     * finishListener as the timeout flag.
     */
    public final AtomicBoolean loaderTimeout = new AtomicBoolean(false);
    public Runnable timeoutRunnable;
    /**
     * Zero or less makes startRoundTimeout post nothing.
     */
    public long roundTimeoutMillis;
    /**
     * Zero or less means start posts no overall wait timer.
     */
    public long waitTimeoutMillis;
    /**
     * Base time for one_round_load_time in both load reports.
     */
    public long startTime;
    /**
     * executingCount is decremented only when a task is actually removed from this list, so a
     * second removeTask for the same task does not decrement it again.
     */
    public final CopyOnWriteArrayList<AdTask> executingTasks = new CopyOnWriteArrayList<>();
    /**
     * Pending tasks, re-sorted by descending price after every addTasks call and cleared by
     * finishRound.
     */
    public final ArrayList<AdTask> waitingTasks = new ArrayList<>();

    public int maxConcurrent = 1;
    /**
     * removeTask finishes the round as soon as loadSuccessCount reaches this value.
     */
    public int needAdCount = 1;
    public final AtomicInteger executingCount = new AtomicInteger(0);
    public final AtomicInteger loadSuccessCount = new AtomicInteger(0);
    public boolean started = false;

    /**
     * The wait timer, the round timer and the task expiry timers are all posted on this handler,
     * so the removeCallbacksAndMessages(null) call in finishRound cancels them together.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoader(Activity activity, @NonNull String posId, @NonNull ConfigRegistry sdkConfig, @NonNull AdPlacement config) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.config = config;
        this.sdkConfig = sdkConfig;
    }

    /**
     * Turns each non-null item priced strictly above maxPrice into a task with a fresh random
     * libName, reusing one builder whose fields are all overwritten per item. Example: maxPrice
     * 1.5 with items priced 1.5, 2.0 and 3.0 adds two tasks, and the whole waiting list, earlier
     * tasks included, is then ordered 3.0, 2.0. A null list adds nothing and skips the sort.
     */
    public final void addTasks(List<AdItem> item, int sortIndex, float maxPrice) {
        if (item == null) return;
        AdTask.Builder builder = new AdTask.Builder();
        for (AdItem adItem : item) {
            // 过滤低价值广告
            if (adItem == null || !(adItem.price > maxPrice)) continue;
            builder.libName = UUID.randomUUID().toString();
            builder.unitId = adItem.unitId;
            builder.provider = adItem.provider;
            builder.level = adItem.getType();
            builder.price = adItem.price;
            builder.bidding = adItem.biddingType != 0;
            builder.expireTime = adItem.requestLimitTime;
            builder.weight = adItem.adInterval;
            builder.slotIndex = adItem.floorPrice;
            builder.sortIndex = sortIndex;
            waitingTasks.add(new AdTask(builder));
        }
        //根据价格降序排序
        Collections.sort(waitingTasks, new AdPriceDescComparator());
    }


    /**
     * Final step for every task, whether it succeeded, failed, expired or could not start. It
     * clears the timeout callback and cancels the task's posted expiry unless the task already
     * timed out. Then, in order: enough successes finish the round; otherwise, if tasks are still
     * waiting or running, the round timer is cancelled and onLoadComplete runs; only when both are
     * drained does the round finish. Example: needAdCount 2, one success, nothing waiting and
     * executingCount 0 leads to finishRound.
     */
    public final void removeTask(AdTask task) {
        // 状态标记
        task.timeoutCallback = null;
        if (!task.timedOut) {
            if (task.handler != null) task.handler.removeCallbacks(task);
        }
        long currentTimeMillis = System.currentTimeMillis();
        new StringBuilder("executeAdTaskList size is ").append(executingTasks.size());
        if (executingTasks.size() > 0) {
            if (executingTasks.remove(task)) {
                executingCount.decrementAndGet();
            }
            new StringBuilder("executeTaskCount is ").append(executingCount.get());
        }
        new StringBuilder("loadAdSuccessCount is ").append(loadSuccessCount).append(" needAdCount is ").append(needAdCount);
        if ((loadSuccessCount.get() >= needAdCount)) {
            finishRound();
            return;
        }
        new StringBuilder("waitAdTaskList size is ").append(waitingTasks.size());
        new StringBuilder("executeAdTaskList size is ").append(executingTasks.size());
        new StringBuilder(" executeTaskCount size is ").append(executingCount.get());
        // True when at least one task is waiting or executingCount is at least 1.
        if (!(waitingTasks.isEmpty() && executingCount.get() < 1)) {
            if (timeoutRunnable != null) mainHandler.removeCallbacks(timeoutRunnable);
            onLoadComplete();
            return;
        }
        finishRound();
    }


    /**
     * Builds the AdInfo from the task and the placement, then asks the controller for an ad object
     * chosen by the pair of adLibType and ad type; for example, adLibType 3 with type 3 uses
     * getType(). Any pair not listed leaves the ad null, and the task is removed at once. A found
     * ad gets a per-task expiry timer and a listener before show5 starts it.
     */
    public final void loadAd(@NonNull AdController controller, ProviderConfig providerConfig, @NonNull AdTask task, Activity activity) {
        AbsMetaAd ad = null;
        AdPlacement config = this.config;
        AdInfo.Builder builder = new AdInfo.Builder();
        builder.uniqueId = task.libName;
        builder.pos = config.pos;
        builder.unitId = task.unitId;
        builder.provider = task.provider;
        builder.price = task.price;
        builder.refreshInterval = task.weight;
        builder.adLibType = config.adLibType;
        builder.videoType = config.videoType;
        builder.type = task.level;
        builder.isBidding = task.bidding;
        builder.floorPrice = task.slotIndex;
        builder.sortWeight = task.sortIndex;
        final AdInfo adInfo = new AdInfo(builder);
        switch (config.adLibType) {
            case 0:
                switch (adInfo.getType()) {
                    case 0:
                        ad = controller.getListener();
                        break;
                    case 2:
                        ad = controller.getHawk();
                        break;
                }
                break;
            case 1:
                switch (adInfo.getType()) {
                    case 1:
                        ad = controller.getSource();
                        break;
                    case 2:
                        // This pair obtains no ad object: it only calls release for videoType 1,
                        // or onDestroy otherwise, so the task is removed right after.
                        if (adInfo.videoType == 1)
                            controller.release();
                        else controller.onDestroy();
                        break;
                    case 4:
                        ad = controller.getConfig();
                        break;
                }
                break;
            case 2:
                switch (adInfo.getType()) {
                    case 2:
                        ad = controller.getSlot();
                        break;
                }
                break;
            case 3:
                switch (adInfo.getType()) {
                    case 2:
                        ad = controller.getTracker();
                        break;
                    case 3:
                        ad = controller.getType();
                        break;
                }
                break;
            case 4:
                switch (adInfo.getType()) {
                    case 2:
                        ad = controller.getStyle();
                        break;
                    case 5:
                        ad = controller.getReporter();
                        break;
                }
                break;
            case 5:
                switch (adInfo.getType()) {
                    case 2:
                        ad = controller.getError();
                        break;
                }
                break;
            default:
                break;
        }

        if (ad != null) {
            ad.adInfo = adInfo;
            // The provider's expireTime is multiplied by 1000, so 30 becomes 30000.
            ad.expireTime = providerConfig.expireTime * 1000L;
        }
        if (null == ad) {
            removeTask(task);
            return;
        }
        new StringBuilder("isBidding = ").append(task.bidding);
        // 开启任务兜底超时
        task.handler = mainHandler;
        // removeTask clears this again.
        task.timeoutCallback = () -> removeTask(task);

        task.startTime = System.currentTimeMillis();
        if (task.handler == null) task.handler = new Handler(Looper.getMainLooper());
        // The task itself is posted as the Runnable, so removeTask can cancel it with
        // removeCallbacks; an expireTime of 0 or less posts nothing.
        if (task.expireTime > 0) {
            task.handler.postDelayed(task, task.expireTime);
        }

        // 开始加载
        ad.loadTagId = posId;
        final AbsMetaAd loadingAd = ad;
        // Both paths stamp loadEndTime, report the ad and round load times with both timeout
        // flags, and end in removeTask; the error path also reports the error code and message.
        ad.loaderListener = new LoadResultListener() {
            @Override
            public void onLoadError(@NonNull MetaAdError error) {
                long roundTime = System.currentTimeMillis() - startTime;
                loadingAd.loadEndTime = System.currentTimeMillis();

                boolean roundTimeout1 = roundTimeout.get();
                boolean timeout = loaderTimeout.get();

                long loadTime = loadingAd.loadEndTime - loadingAd.loadStartTime;
                AdEventReporter.reportEvent(AdEvents.sspAdLoadError, loadingAd, Pair.create("ad_load_time", loadTime), Pair.create("one_round_load_time", roundTime),
                        Pair.create("is_one_round_load_timeout", roundTimeout1), Pair.create("is_one_loader_load_timeout", timeout),
                        Pair.create("error_code", error.code), Pair.create("error_msg", error.message));

                removeTask(task);
            }

            @Override
            public void onLoadSuccess() {
                Logger2.logDebug("","onSuccess",loadingAd);
                long roundTime = System.currentTimeMillis() - startTime;
                loadingAd.loadEndTime = System.currentTimeMillis();

                boolean roundTimeout1 = roundTimeout.get();
                boolean timeout = loaderTimeout.get();
                AdEventReporter.reportEvent(AdEvents.sspAdLoadSuccess,loadingAd, Pair.create("ad_load_time", loadingAd.loadEndTime - loadingAd.loadStartTime),
                        Pair.create("one_round_load_time", roundTime), Pair.create("is_one_round_load_timeout", roundTimeout1), Pair.create("is_one_loader_load_timeout", timeout));

                if (loadSuccessListener != null) {
                    loadSuccessListener.onSuccess2(loadingAd);
                }
                // Incremented before removeTask so that its needAdCount check counts this success.
                loadSuccessCount.incrementAndGet();
                removeTask(task);
            }

        };
        // loadTagId and the listener are set before this call, so any callback it triggers finds
        // them in place.
        ad.show5(activity);

    }

    /**
     * Does nothing while already started. addTasks must run first, because an empty waiting list
     * ends the round right away with zero successes. When waitTimeoutMillis is positive, a timer
     * marks loaderTimeout and finishes the round even if tasks are still running.
     */
    public final void start() {
        if (started) return;
        if (waitTimeoutMillis > 0) {
            mainHandler.postDelayed(() -> {
                loaderTimeout.set(true);
                finishRound();
            }, waitTimeoutMillis);
        }
        // Set before finishRound is called, because finishRound returns early when the loader is
        // not started.
        started = true;
        if (waitingTasks.isEmpty()) finishRound();
        else loadNext();
    }

    /**
     * Subclass hook, called by start only when tasks are waiting.
     */
    public abstract void loadNext();

    /**
     * Subclass hook, called by removeTask when the success target is not met and tasks are still
     * waiting or running.
     */
    public abstract void onLoadComplete();

    /**
     * Replaces timeoutRunnable with a timer that calls onRoundTimeout after roundTimeoutMillis;
     * removeTask cancels it before calling onLoadComplete.
     */
    public final void startRoundTimeout() {
        if (roundTimeoutMillis <= 0) return;
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(timeoutRunnable);
                onRoundTimeout();
            }
        };
        mainHandler.postDelayed(timeoutRunnable, roundTimeoutMillis);
    }

    /**
     * Resolves the controller and the provider config by the task's provider name. If either is
     * missing, or the activity is gone, the task is removed without loading. An uninitialized
     * controller is initialized first; the load runs on success and the task is removed on
     * failure.
     */
    public final void dispatchTask(AdTask task) {
        String provider = task.provider;
        AdController controller = sdkConfig.loaders.get(provider);
        ProviderConfig providerConfig = sdkConfig.byName.get(provider);
        if (controller == null || providerConfig == null) {
            removeTask(task);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            removeTask(task);
            return;
        }
        new StringBuilder("price = ").append(task.price);
        if (!controller.isInitialized()) {
            SdkInitializer.initSdk(activity, controller, providerConfig,sdkConfig.configKey, ConfigRegistry.enabled, sdkConfig.loaded, new AdCallback() {
                @Override
                public void onSuccess() {
                    loadAd(controller, providerConfig, task, activity);
                }

                @Override
                public void onFailed(int i, String msg) {
                    removeTask(task);
                }
            });
        } else {
            loadAd(controller, providerConfig, task, activity);
        }
    }

    /**
     * Runs once per start, because started is checked here and then cleared. loadSuccessCount and
     * executingCount keep their values; the listener receives the success count and whether the
     * wait timer fired.
     */
    public final void finishRound() {
        boolean timeout = loaderTimeout.get();
        if (!started) return;
        mainHandler.removeCallbacksAndMessages(null);
        waitingTasks.clear();
        executingTasks.clear();
        started = false;
        if (finishListener != null) {
            finishListener.onFinished(loadSuccessCount.get(), loaderTimeout.get());
        }
        finishListener = null;
    }

    /**
     * Subclass hook, run when the timer from startRoundTimeout fires.
     */
    public abstract void onRoundTimeout();

    /**
     * Starts a provider SDK. Personalization is passed as true only when enabled is true and
     * personalizedState equals 1, and the callback is wrapped together with the provider name.
     * When reportListener is set, it gets onCallInitBefore before adController.load and onPreInit
     * after it.
     */
    public final static class SdkInitializer {
        public static void initSdk(ContextWrapper context, AdController adController, ProviderConfig config, String sdkConfigKey, boolean enabled, boolean loaded, AdCallback callback) {
            int AdInt = DEFAULT_INT;
            String provider = config.provider;
            if (SdkInitializer.reportListener!=null){
                SdkInitializer.reportListener.onCallInitBefore(provider);
            }
            AdConfig.Builder builder = new AdConfig.Builder(config.appUniqueKey, sdkConfigKey, (enabled && config.personalizedState ==1), loaded);
            AdConfig build = new AdConfig(builder);
            SdkCallbackWrapper warpper =new SdkCallbackWrapper(provider, callback);
            adController.load(context,build, warpper);
            if (SdkInitializer.reportListener!=null){
                SdkInitializer.reportListener.onPreInit();
            }
        }
        /**
         * Shared by every loader and read by SdkCallbackWrapper at callback time; null turns all
         * init reporting off.
         */
        @Nullable
        public static AdRegistry.SdkCallback reportListener;
    }

    public interface LoadSuccessCallback {
        void onSuccess2(@NonNull AbsMetaAd ad);
    }

    /**
     * successCount is loadSuccessCount at finish, and isTimeout is the loaderTimeout flag.
     */
    public interface FinishCallback {
        void onFinished(int successCount, boolean isTimeout);
    }
}
