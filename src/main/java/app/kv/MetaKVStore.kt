/*
 * Opens ten named MMKV files as soon as it is constructed, then hands out typed key-value wrappers
 * built on them. Each public property reads a private lazy holder, so a wrapper is built on its
 * first read and that same instance is returned afterwards. Some wrappers take another wrapper
 * (accountStore, dayOnceGate) or the whole store through this. Reading one property can therefore
 * build others first. MMKV must already be initialized when this class is constructed, because the
 * file handles are opened eagerly rather than lazily.
 */
package app.kv

import com.meta.box.ad.entrance.adfree.kv.UserZalsaRexKV
import app.kv.AccountKv
import com.meta.box.data.kv.AnalyticKV
import com.meta.box.data.kv.AppSettingsKV
import com.meta.box.data.kv.CommonDataKV
import com.meta.box.data.kv.CommonPrefsKV
import com.meta.box.data.kv.DailyDateKv
import com.meta.box.data.kv.DevSettingsKv
import com.meta.box.data.kv.DeveloperAdKV
import com.meta.box.data.kv.DeviceRiskKv
import com.meta.box.data.kv.DownloadKV
import com.meta.box.data.kv.FloatingBallStore
import com.meta.box.data.kv.GameQuitKV
import com.meta.box.data.kv.LocalAccountKV
import com.meta.box.data.kv.LocalKvStore
import com.meta.box.data.kv.LocalSettingsStore
import app.kv.MetaAppKv
import com.meta.box.data.kv.MetaAppPrefsKv
import com.meta.box.data.kv.MgsKV
import com.meta.box.data.kv.MiscPrefs
import com.meta.box.data.kv.MmkvStore
import com.meta.box.data.kv.MotivationKv
import com.meta.box.data.kv.NpsVersionStore
import com.meta.box.data.kv.NetworkKV
import com.meta.box.data.kv.RecordAudioPrefs
import com.meta.box.data.kv.ServerConfigStore
import com.meta.box.data.kv.TTaiKV
import com.meta.box.data.kv.TsKV
import com.meta.box.data.kv.UserProfileKv
import com.meta.box.data.kv.UserKv
import com.meta.box.data.kv.UserKvStore
import com.meta.box.data.kv.CommonAccountKv
import com.tencent.mmkv.MMKV

/**
 * Opens the app's MMKV files and lazily builds the KV wrappers on top of them.
 */
class MetaKVStore {

    /**
     * Each ID names its own file. Wrappers that share a file also share its key space. Changing an
     * ID string opens a different file, and data already stored under the old ID is no longer read
     * from here.
     */
    private val commonStore = MMKV.mmkvWithID("id_common")
    /**
     * Most wrappers below are built on this one file. A key string reused by two of them reads and
     * overwrites the same entry.
     */
    private val metaAppStore = MMKV.mmkvWithID("id_meta_app")
    private val webDataStore = MMKV.mmkvWithID("id_web_data")
    private val analyticsStore  = MMKV.mmkvWithID("analytics")
    private val analyticsGameStore  =MMKV.mmkvWithID("id_analytics_game")
    private val searchHistoryStore = MMKV.mmkvWithID("id_search_history")
    private val developerStore = MMKV.mmkvWithID("id_developer")
    /**
     * This file is shared by AdCounterStore and SplashAdCounter, so their keys live side by side.
     */
    private val downloadAdStore = MMKV.mmkvWithID("id_download_ad")
    private val metaGameStore = MMKV.mmkvWithID("id_meta_game")
    private val settingsStore = MMKV.mmkvWithID("id_settings")

    /**
     * Each getter forwards to a holder declared further down. The holders use Kotlin's default
     * synchronized lazy mode, so concurrent first reads still build one instance. An eagerly
     * initialized property placed above the holders must not call these getters: delegates are
     * assigned in declaration order and would still be null at that point.
     */
    val accountStore: UserKvStore get() = accountStoreHolder
    val accountKv: AccountKv get() = accountKvHolder
    val analyticKV: AnalyticKV get() = analyticHolder
    val localKvStore: LocalKvStore get() = localKvStoreHolder
    val garvoBexInfoCache: GarvoBexInfoCache get() = garvoBexInfoCacheHolder
    val stringPrefStore: StringPrefStore get() = stringPrefStoreHolder
    /**
     * Named gameStore, but it returns the DevSettingsKv built on the id_developer file.
     */
    val gameStore: DevSettingsKv get() = devSettingsHolder
    val deviceRiskKv: DeviceRiskKv get() = deviceRiskHolder
    val downloadKV: DownloadKV get() = downloadHolder
    val appKv: AppKv get() = appKvHolder
    val miscKv: MiscKv get() = miscKvHolder
    val gameQuitKV: GameQuitKV get() = gameQuitKVHolder
    val splashAdCounter: SplashAdCounter get() = splashAdCounterHolder
    val adCounterStore: AdCounterStore get() = adCounterStoreHolder
    val localAccountKV: LocalAccountKV get() = localAccountHolder
    val userProfileKv: UserProfileKv get() = userProfileHolder
    val serverConfigStore: ServerConfigStore get() = serverConfigHolder
    val mgsKV: MgsKV get() = mgsStoreHolder
    val floatingBallStore: FloatingBallStore get() = floatingBallHolder
    val parentalModelKV: ParentalModelKV get() = parentalModelHolder
    val developerAdKV: DeveloperAdKV get() = developerAdHolder
    val settingsCacheKV: SettingsCacheKV get() = settingsCacheHolder
    val localSettingsStore: LocalSettingsStore get() = localSettingsHolder
    val realNameKV: RealNameKV get() = realNameKVHolder
    val miscPrefs: MiscPrefs get() = miscPrefsHolder
    val recordAudioPrefs: RecordAudioPrefs get() = recordAudioHolder
    val appSettingsKV: AppSettingsKV get() = appSettingsHolder
    val commonPrefsKV: CommonPrefsKV get() = commonPrefsHolder
    val tTaiKV: TTaiKV get() = tTaiKVHolder
    val dayOnceGate: DayOnceGate get() = dayOnceGateHolder
    val tsKV: TsKV get() = tsKVHolder
    val userZalsaRexKV: UserZalsaRexKV get() = userZalsaRexHolder
    val commonDataKV: CommonDataKV get() = commonDataHolder
    val melderexLimitKv: MelderexLimitKv get() = melderexLimitHolder
    val accountMmkv: AccountMmkvHolder get() = accountMmkvHolder
    val motivationKv: MotivationKv get() = motivationKvHolder
    val settingsKV: SettingsKv get() = settingsKvHolder
    val npsVersionStore: NpsVersionStore get() = npsVersionHolder
    val dailyDateKv: DailyDateKv get() = dailyDateHolder
    val searchHistoryKv: SearchHistoryKv get() = searchHolder
    val appraiseKV: AppraiseKV get() = appraiseKVHolder

    /**
     * MainFragment calls this when its first data loads and on every resume. It does nothing:
     * each store opens when it is first read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun initialize(force: Boolean) = Unit

    private val localKvStoreHolder by lazy {
        // Reading dayOnceGate here builds the shared gate first if nothing has read it yet.
        // RealNameKV reaches this same instance through its MetaKVStore reference.
        LocalKvStore(metaAppStore, dayOnceGate)
    }
    private val accountStoreHolder by lazy {
        // Built from two files. accountKv, tsKV, accountMmkv and commonAccountHolder all take
        // accountStore, so the first read of any of them builds this one first.
        UserKvStore(commonStore, metaAppStore)
    }
    private val accountKvHolder by lazy {
        AccountKv(commonStore, accountStore)
    }
    private val localAccountHolder by lazy {
        LocalAccountKV(commonStore)
    }
    private val deviceRiskHolder by lazy {
        DeviceRiskKv(commonStore)
    }
    private val downloadHolder by lazy {
        // Wrappers given this (here, adCounterStore, realNameKV, developerAdKV and motivationKv)
        // can read any other property. One that read its own property while being constructed
        // would re-enter its own lazy initializer on the same thread, and that recurses instead of
        // waiting.
        DownloadKV(metaAppStore, this)
    }
    private val stringPrefStoreHolder by lazy {
        StringPrefStore(metaAppStore)
    }
    private val userZalsaRexHolder by lazy {
        UserZalsaRexKV(commonStore, metaAppStore)
    }
    /**
     * The gate sits on the common file, unlike the meta-app wrappers that depend on it.
     */
    private val dayOnceGateHolder by lazy { DayOnceGate(commonStore)}
    private val miscPrefsHolder by lazy {
        MiscPrefs(metaAppStore)
    }
    private val miscKvHolder by lazy {
        MiscKv(metaAppStore)
    }
    private val analyticHolder by lazy {
        // Analytics data is split across two files, passed in this order.
        AnalyticKV(analyticsStore, analyticsGameStore)
    }
    private val searchHolder by lazy {
        SearchHistoryKv(
            searchHistoryStore,
        )
    }
    private val webHolder by lazy {
        WebKv(webDataStore)
    }
    private val devSettingsHolder by lazy {
        DevSettingsKv(developerStore)
    }
    private val localSettingsHolder by lazy {
        LocalSettingsStore(metaAppStore)
    }
    private val melderexLimitHolder by lazy {
        MelderexLimitKv(metaAppStore)
    }
    private val adCounterStoreHolder by lazy {
        // Gets both the meta-app and download-ad files plus this. The download-ad file is
        // otherwise used only by SplashAdCounter.
        AdCounterStore(metaAppStore, downloadAdStore, this)
    }

    private val realNameKVHolder by lazy { RealNameKV(metaAppStore,this) }

    private val settingsKvHolder by lazy {
        SettingsKv(metaAppStore)
    }
    private val userKvHolder by lazy {
        UserKv(metaAppStore)
    }
    // built on first access only; nothing here reads it
    private val configKvHolder by lazy {
        ConfigKv(metaAppStore)
    }
    private val npsVersionHolder by lazy {
        NpsVersionStore(metaAppStore)
    }
    private val developerAdHolder by lazy {
        // DeveloperAdKV is the only wrapper on the id_meta_game file.
        DeveloperAdKV(metaGameStore, this)
    }
    private val genericKVHolder by lazy {
        GenericKV(metaAppStore)
    }
    private val userProfileHolder by lazy {
        UserProfileKv(metaAppStore)
    }
    private val commonDataHolder by lazy {
        CommonDataKV(commonStore)
    }
    private val splashAdCounterHolder by lazy {
        SplashAdCounter(downloadAdStore)
    }
    private val parentalModelHolder by lazy {
        ParentalModelKV(metaAppStore)
    }
    private val serverConfigHolder by lazy {
        ServerConfigStore(metaAppStore)
    }
    private val mgsStoreHolder by lazy {
        MgsKV(metaAppStore)
    }
    private val tsKVHolder by lazy {
        TsKV(metaAppStore, accountStore)
    }
    private val extraKvHolder by lazy {
        ExtraKv(metaAppStore)
    }
    private val recordAudioHolder by lazy {
        RecordAudioPrefs(metaAppStore)
    }
    private val settingsCacheHolder by lazy {
        SettingsCacheKV(metaAppStore)
    }
    private val tTaiKVHolder by lazy {
        TTaiKV(metaAppStore)
    }
    private val dailyDateHolder by lazy {
        DailyDateKv(metaAppStore)
    }
    private val networkKVHolder by lazy {
        NetworkKV(metaAppStore)
    }

    /**
     * Exposed as a function rather than a property, yet each call returns the one lazily built
     * NetworkKV.
     */
    fun networkKV(): NetworkKV = networkKVHolder
    private val metaAppKvHolder by lazy {
        MetaAppKv(metaAppStore)
    }
    private val gameQuitKVHolder by lazy {
        GameQuitKV(metaAppStore)
    }
    private val appraiseKVHolder by lazy {
        AppraiseKV(metaAppStore)
    }
    private val floatingBallHolder by lazy {
        FloatingBallStore(commonStore)
    }
    private val metaAppPrefsHolder by lazy {
        MetaAppPrefsKv(metaAppStore)
    }
    private val commonPrefsHolder by lazy {
        CommonPrefsKV(commonStore)
    }
    private val commonAccountHolder by lazy {
        CommonAccountKv(commonStore, accountStore)
    }
    private val accountMmkvHolder by lazy {
        AccountMmkvHolder(metaAppStore, accountStore)
    }
    private val mmkvStoreHolder by lazy {
        MmkvStore(commonStore)
    }
    private val appKvHolder by lazy {
        AppKv(commonStore)
    }
    private val motivationKvHolder by lazy {
        MotivationKv(metaAppStore, this)
    }
    private val garvoBexInfoCacheHolder by lazy {
        GarvoBexInfoCache(metaAppStore)
    }
    private val appSettingsHolder by lazy {
        // AppSettingsKV is the only wrapper on the id_settings file.
        AppSettingsKV(settingsStore)
    }
}
