/*
 * Holds process-wide ad state and dependencies, most resolved from Koin. These include a prefix
 * map from ad SDK activity packages to provider names, a per-source readiness check backed by
 * AdRegistry, and the gate for GDTAdSdk's open-or-install dialog. The gate reads a show count and
 * last-show timestamp from AdFrequencyControl's counter store. It resets the count when the last
 * show was before today, and rejects a request inside the configured interval or at the daily
 * limit. After a show, DialogCallback increments the count and stamps the time.
 */
package ad.control

import adfree.coupon.AdFreeCouponManager
import ad.events.report
import ad.events.showEvent
import app.dao.MyGameDao
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AdEventInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.pandora.PandoraToggle
import com.qq.e.comm.managers.GDTAdSdk
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import adsdk.MultiTypeAdSource
import logging.Logger2
import org.koin.core.context.GlobalContext
import adregistry.AdRegistry
import track.AdTracker

object AdManager {

    /**
     * The Lazy itself is public and adService delegates to it, so the Koin lookup happens on first
     * read of either.
     */
    val adServiceLazy = lazy { GlobalContext.get().get<MetaKVStore>() }

    val adService by adServiceLazy

    /**
     * Resolved eagerly when AdManager initialises, so Koin must already be started before the
     * object is first touched.
     */
    val adSdkRepository: MyGameDao = GlobalContext.get().get()

    val interactorLazy = lazy { GlobalContext.get().get<AccountInteractor>() }

    val userInteractorLazy = lazy { GlobalContext.get().get<DeviceInfoProvider>() }

    val resourceLazy = lazy { GlobalContext.get().get<AdEventInteractor>() }

    val configLazy = lazy { GlobalContext.get().get<AdFreeCouponManager>() }

    var idCardObserver: IdCardObserver? = null

    var oaidObserver: OaidObserver? = null

    /**
     * Keys are class-name prefixes tested with startsWith in AdActivityCallbacks; values are the
     * provider names passed to AdRegistry.initProvider.
     */
    val sdkPackageMap = hashMapOf(
        "com.miui.zeus.mimo.sdk" to "xiaomi", // 小米
        "com.bytedance.sdk.openadsdk.stub.activity" to "toutiao", // 头条
        "com.qq.e.ads" to "tencent", // 腾讯
        "com.kwad.sdk.api.proxy.app" to "kuaishou", // 快手
    )

    /**
     * 是否初始化完成
     */
    object SdkState {
        var initialized = false
        // Computed once when SdkState is first loaded, so later changes to either
        // AdFrequencyControl switch are not reflected here.
        val debugBuild = AdFrequencyControl.isOpenHotAppOpenAd() || AdFrequencyControl.isOpenLaunchGameAd()

        // 取出或创建该广告源的加载器，返回其是否已就绪
        fun isSdkReady(adSource: Int): Boolean {
            val registry = AdRegistry.getInstance()
            // Double-checked lookup: an unlocked get first, then a second get under the map's
            // monitor, so a thread that waited on the lock reuses the source another thread just
            // inserted instead of creating a duplicate.
            val sdkLoader = registry.multiTypeSources.get(adSource)
                ?: synchronized(registry.multiTypeSources) {
                    registry.multiTypeSources.get(adSource)
                        ?: MultiTypeAdSource(adSource, registry.adStore, registry.adConfigRepo).also {
                            registry.multiTypeSources.put(adSource, it)
                        }
                }
            // The result comes from the loader of the cached or newly created source.
            return sdkLoader.loader.hasReadyAd()
        }

    }

    val trackerLazy: Lazy<AdTracker> = lazy { AdTracker() }

    /**
     * 记录腾讯广告弹窗的展示次数和时间
     */
    class DialogCallback {
        /**
         * Only shown == true updates storage, for example raising a stored count of 2 to 3 and
         * recording the current time; false is just logged.
         */
        fun onDialogShown(shown: Boolean) {
            Logger2.debug("gdt_dialog showGdtOpenOrInstallAppDialog onShow: $shown")
            if (shown) {
                val adKV = AdFrequencyControl.controlManager.adCounterStore
                val count = adKV.metaAppMmkv.getInt("key_gdt_ad_show_dialog_count", 0) + 1
                adKV.metaAppMmkv.putInt("key_gdt_ad_show_dialog_count", count)
                val lastKV = AdFrequencyControl.controlManager.adCounterStore
                val timeInMillis = Calendar.getInstance().timeInMillis
                lastKV.metaAppMmkv.putLong("key_gdt_ad_show_dialog_last_timestamp", timeInMillis)
            }
        }
    }

    /**
     * 按开关、时间间隔和每日次数决定是否展示腾讯广告弹窗
     */
    fun showGdtDialogIfAllowed() {
        val toggle = PandoraToggle
        val canShow: Boolean
        if (!toggle.controlGdtAdCanShowDialog) {
            Logger2.debug("gdt_dialog 腾讯广告弹窗是否可以展示 false")
            canShow = false
        } else {
            val timeInMillis = Calendar.getInstance().timeInMillis
            // The toggle is in seconds; for example, 3600 becomes 3,600,000 ms.
            val intervalMillis = TimeUnit.SECONDS.toMillis(toggle.controlGdtAdShowDialogTime)
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val instance = Calendar.getInstance()
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving local
            // midnight today. A parse failure yields 0, which is never greater than a stored
            // timestamp, so no reset happens.
            val todayMillis = try {
                format.parse(format.format(instance.time)).time
            } catch (e: ParseException) {
                e.printStackTrace()
                0L
            }
            // A last show before today's midnight, or none at all (timestamp 0), restarts the
            // daily count at 0. For example, a show yesterday at 23:00 resets the count on today's
            // first request.
            if (todayMillis > AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getLong("key_gdt_ad_show_dialog_last_timestamp", 0L)) {
                Logger2.debug("gdt_dialog 腾讯广告弹窗 今日没有弹窗 次数归零")
                AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.putInt("key_gdt_ad_show_dialog_count", 0)
            }
            // With a last show at T and an interval of 3,600,000 ms, any request before T +
            // 3,600,000 is rejected. The logged difference is negative by the remaining wait.
            if (timeInMillis < AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getLong("key_gdt_ad_show_dialog_last_timestamp", 0L) + intervalMillis) {
                Logger2.debug(
                    "gdt_dialog 腾讯广告弹窗 时间间隔过滤 " +
                        (timeInMillis - (AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getLong("key_gdt_ad_show_dialog_last_timestamp", 0L) + intervalMillis))
                )
                canShow = false
            } else {
                val count = AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getInt("key_gdt_ad_show_dialog_count", 0)
                Logger2.debug("gdt_dialog 腾讯广告弹窗 次数 $count --- ${PandoraToggle.controlGdtAdShowDialogCount}")
                // The count must be strictly below the limit, so a limit of 2 allows a show only
                // while the count is 0 or 1.
                if (AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getInt("key_gdt_ad_show_dialog_count", 0) < PandoraToggle.controlGdtAdShowDialogCount) {
                    Logger2.debug("gdt_dialog 腾讯广告弹窗 可以请求展示弹窗")
                    canShow = true
                } else {
                    Logger2.debug(
                        "gdt_dialog 腾讯广告弹窗 次数过滤 " +
                            AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getInt("key_gdt_ad_show_dialog_count", 0)
                    )
                    canShow = false
                }
            }
        }
        if (canShow) {
            val dialogCallback = DialogCallback()
            // The click listener logs result.element, which stays -1 until
            // showOpenOrInstallAppDialog returns and then holds its returned state.
            val result = Ref.IntRef()
            result.element = -1
            val state = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog { clickResult ->
                Logger2.debug("gdt_dialog onButtonClick $clickResult ${result.element}")
            }
            result.element = state
            // Per the logs, 0 means nothing to install or open, and 1 and 2 mean install and open.
            // Only non-zero results count toward the limit and are reported through showEvent.
            if (state == 0) {
                Logger2.debug("gdt_dialog 没有可以安装或者激活的应用")
                dialogCallback.onDialogShown(false)
            } else {
                Logger2.debug("gdt_dialog 展示了gdt的弹窗 $state (1是安装 2是打开)")
                dialogCallback.onDialogShown(true)
                showEvent.report(result.element)
            }

        }
    }


}
