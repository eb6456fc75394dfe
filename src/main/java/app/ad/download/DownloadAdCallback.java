/*
 * Reports the lifecycle of a download-triggered ad to analytics and to the event bus.
 * onAdExtraData stamps the controller with the show time and, unless the recommend-limit toggle is
 * on, updates the persistent counters. The other callbacks measure elapsed time against that stamp
 * and send their own tracking event. onAdShown, onAdFailure and onShowSkip post
 * AdShowEvent(false), onAdExtraData posts AdShowEvent(true), and onAdSkipped and onAdReady post
 * nothing.
 */
package app.ad.download;


import com.meta.box.function.ad.download.DownloadAdController;
import com.meta.box.function.pandora.PandoraToggle;
import com.meta.pandora.data.entity.Event;
import com.tencent.mmkv.MMKV;

import ad.control.AdFrequencyControl;
import ad.events.AdShowEvent;

import app.ad.callback.AdEventCallback;
import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import app.kv.AdCounterStore;

import java.util.HashMap;


import kotlin.Lazy;
import timber.log.Timber;

public final class DownloadAdCallback implements AdEventCallback {

    /**
     * The show timestamp stored on this controller links onAdExtraData to the elapsed-time fields
     * of the other callbacks.
     */
    public final DownloadAdController adController;

    public DownloadAdCallback(DownloadAdController downloadAdController) {
        this.adController = downloadAdController;
    }

    @Override // app.ad.callback.AdEventCallback
    public final void onAdShown() {
        Timber.d("onShowClose");
        HashMap hashMap = new HashMap();
        AdFrequencyControl adFrequencyControl = AdFrequencyControl.INSTANCE;
        // least_time carries the toggle's configured value, so it reaches the same event as the
        // measured time.
        hashMap.put("least_time", PandoraToggle.INSTANCE.getControlDownloadAdLastTime());
        // Milliseconds since the controller's timestamp; for example, a stamp of 10000 and this
        // call at 15500 gives 5500.
        hashMap.put("qp_ad_show_time", Long.valueOf(System.currentTimeMillis() - this.adController.getTimestamp()));
        EventTracker tracker = EventTracker.INSTANCE;
        Event event = EventCatalog.EVENT_SLOT_W2;
        tracker.getClass();
        EventTracker.trackWithMap(event, hashMap);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdShowEvent(false));
    }

    @Override // app.ad.callback.AdEventCallback
    public final void onAdFailure(String failureInfo) {
        // Failure sends its event with no timing fields, then logs the failure text.
        EventTracker.trackEvent(EventCatalog.EVENT_SLOT_T2);
        Timber.d("onShowError " + failureInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdShowEvent(false));
    }

    @Override // app.ad.callback.AdEventCallback
    public final void onAdExtraData(HashMap hashMap) {
        Timber.d("onShow");
        DownloadAdController downloadAdController = this.adController;
        // The timestamp is set first and read back below, so the stored last-show time and the
        // interval stamp equal the value later callbacks subtract from.
        downloadAdController.setTimestamp(System.currentTimeMillis());
        // When the recommend-limit toggle is on, the show is still tracked and posted, but no
        // counter or timestamp is persisted.
        if (!PandoraToggle.INSTANCE.getAdDownloadGameFsAdRecommendLimit()) {
            AdCounterStore counterStore = downloadAdController.getStorage().getAdCounterStore();
            long timestamp = downloadAdController.getTimestamp();
            counterStore.getDownloadAdMmkv().putLong("key_download_ad_last_timestamp", timestamp);
            AdCounterStore counterStore2 = downloadAdController.getStorage().getAdCounterStore();
            int downloadAdShowTotalCount = counterStore2.getDownloadAdShowTotalCount();
            // Computed before the day check. For example, with 4 stored, a later show on the same
            // day stores 5, while the first show of a new day stores 1.
            int nextShowTotalCount = downloadAdShowTotalCount + 1;
            // The day gate is kept in metaKV's store, the count in downloadAdMmkv.
            boolean hasTotalCount = counterStore2.getMetaKV().getDayOnceGate().isFirstToday("key_download_ad_show_total_count");
            MMKV mmkv = counterStore2.getDownloadAdMmkv();
            if (hasTotalCount) {
                mmkv.putInt("key_download_ad_show_total_count", 1);
            } else {
                mmkv.putInt("key_download_ad_show_total_count", nextShowTotalCount);
            }
            // The shared interval stamp and overall show count are updated as well, so this show
            // counts there too, not only under the download-ad keys.
            downloadAdController.getStorage().getAdCounterStore().setAllAdIntervalTimestamp(downloadAdController.getTimestamp());
            AdCounterStore counterStore3 = downloadAdController.getStorage().getAdCounterStore();
            counterStore3.setAdShowTotalCount(counterStore3.getAdShowTotalCount() + 1);
        }
        // Runs whether or not the counters above were updated.
        EventTracker.trackEvent(EventCatalog.EVENT_SLOT_S2);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdShowEvent(true));
    }

    /**
     * Sends its own event slot with the same two timing fields, but posts no AdShowEvent.
     */
    @Override // app.ad.callback.AdEventCallback
    public final void onAdSkipped() {
        Timber.d("onShowClick");
        HashMap hashMap = new HashMap();
        AdFrequencyControl adFrequencyControl = AdFrequencyControl.INSTANCE;
        hashMap.put("least_time", PandoraToggle.INSTANCE.getControlDownloadAdLastTime());
        hashMap.put("qp_ad_show_time", Long.valueOf(System.currentTimeMillis() - this.adController.getTimestamp()));
        EventTracker tracker = EventTracker.INSTANCE;
        Event event = EventCatalog.EVENT_SLOT_V2;
        tracker.getClass();
        EventTracker.trackWithMap(event, hashMap);
    }

    /**
     * Same timing report under another event slot; like onAdSkipped, it leaves the event bus
     * alone.
     */
    @Override // app.ad.callback.AdEventCallback
    public final void onAdReady() {
        Timber.d("onShowReward");
        HashMap hashMap = new HashMap();
        AdFrequencyControl adFrequencyControl = AdFrequencyControl.INSTANCE;
        hashMap.put("least_time", PandoraToggle.INSTANCE.getControlDownloadAdLastTime());
        hashMap.put("qp_ad_show_time", Long.valueOf(System.currentTimeMillis() - this.adController.getTimestamp()));
        EventTracker tracker = EventTracker.INSTANCE;
        Event event = EventCatalog.EVENT_SLOT_X2;
        tracker.getClass();
        EventTracker.trackWithMap(event, hashMap);
    }

    /**
     * Reports the same timing fields, then posts AdShowEvent(false), as close and failure do.
     */
    @Override // app.ad.callback.AdEventCallback
    public final void onShowSkip() {
        Timber.d("onShowSkip");
        HashMap hashMap = new HashMap();
        AdFrequencyControl adFrequencyControl = AdFrequencyControl.INSTANCE;
        hashMap.put("least_time", PandoraToggle.INSTANCE.getControlDownloadAdLastTime());
        hashMap.put("qp_ad_show_time", Long.valueOf(System.currentTimeMillis() - this.adController.getTimestamp()));
        EventTracker tracker = EventTracker.INSTANCE;
        Event event = EventCatalog.EVENT_SLOT_U2;
        tracker.getClass();
        EventTracker.trackWithMap(event, hashMap);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdShowEvent(false));
    }
}
