/*
 * Decides whether rewarded-video frequency control applies at an ad position, and records each
 * counted show. Every method takes one of two branches: position 999113300 uses the mod rewarded
 * toggles and counters, and every other position uses the inter-model ones. Within a branch, the
 * new-user toggle values are used while AdFrequencyControl.isNewUserFirstDay() is true.
 * onResultWith writes the last-show timestamp and show count, which onCheck and isAllowed later
 * compare against the configured interval and maximum. Koin must be started before any method that
 * reads the store.
 */
package ad.control

import app.kv.MetaKVStore
import app.ui.callback.ActionCallback
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import logging.Logger2

object AdControlHelper : ActionCallback {
    /**
     * The Koin lookup is deferred until the store is first read, so the object can load before
     * Koin starts. A first read while Koin is not running throws IllegalStateException.
     */
    private val storeLazy = lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<MetaKVStore>()
    }
    /**
     * Each access goes through storeLazy, so every read after the first returns the same resolved
     * instance.
     */
    private val store: MetaKVStore get() = storeLazy.value

    /**
     * Only toggles are read here, never the store, so this method works even before the store has
     * been resolved.
     */
    override fun onAction(pos: Int): Boolean {
        // Position 999113300 uses the mod rewarded video settings, every other position the inter-model ones
        val isOpen = when(pos) {
            999113300 -> {
                if (AdFrequencyControl.isNewUserFirstDay()) {
                    PandoraToggle.newAdModRewardedVideoControl
                } else {
                    PandoraToggle.adModRewardedVideoControl
                }
            }

            else -> {
                if (AdFrequencyControl.isNewUserFirstDay()) {
                    PandoraToggle.newAdInterModelRewardedVideoControl
                } else {
                    PandoraToggle.adInterModelRewardedVideoControl
                }
            }
        }

        Logger2.logTree.log("[广告频控] pos:${pos} , isOpenAdCtrl: ${isOpen}")
        return isOpen
    }

    /**
     * Returns true once the time since the last recorded show is at least the interval, where the
     * interval is a number of minutes. For example, an interval of 5 gives 5*60*1000 = 300000 ms,
     * so a show recorded 299999 ms ago yields false and one 300000 ms ago yields true.
     */
    override fun onCheck(pos: Int): Boolean {
        val isOverAdShowIntervalTime = when(pos) {
            999113300 -> {
                val adShowIntervalTime = if (AdFrequencyControl.isNewUserFirstDay()) {
                    PandoraToggle.newAdModRewardedVideoShowIntervalTime
                } else {
                    PandoraToggle.adModRewardedVideoShowIntervalTime
                }
                Logger2.logTree.log("[广告频控] pos:$pos ," +
                        "modRewardedAddOnShowTimestamp:${store.adCounterStore.modRewardedAdVideoOnShowTimestamp}, " +
                        "intervalTime: ${adShowIntervalTime}" )

                (System.currentTimeMillis() - store.adCounterStore.modRewardedAdVideoOnShowTimestamp) >= adShowIntervalTime * 60 * 1000
            }

            else -> {
                val adShowIntervalTime = if (AdFrequencyControl.isNewUserFirstDay()) {
                    PandoraToggle.newAdInterModelRewardedVideoShowIntervalTime
                } else {
                    PandoraToggle.adInterModelRewardedVideoShowIntervalTime
                }
                Logger2.logTree.log("[广告频控] pos:$pos ," +
                        "interModelRewardedAddOnShowTimestamp:${store.adCounterStore.interModelRewardedAdVideoOnShowTimestamp}, " +
                        "intervalTime: ${adShowIntervalTime}" )

                (System.currentTimeMillis() - store.adCounterStore.interModelRewardedAdVideoOnShowTimestamp) >= adShowIntervalTime * 60 * 1000

            }
        }

        Logger2.logTree.log("[广告频控] pos:$pos , isOverAdShowIntervalTime: ${isOverAdShowIntervalTime}")
        return isOverAdShowIntervalTime
    }

    /**
     * Returns true when the show count has reached or passed the maximum. For example, a maximum
     * of 3 with count 3 gives 3-3 = 0 >= 0, so true; a count of 2 gives false. A maximum of -1 or
     * below skips the comparison and always yields false.
     */
    override fun isAllowed(pos: Int): Boolean {
        val isOverAdShowMostTimes = when(pos) {
            999113300 -> {
                val adShowMostTimes = if (AdFrequencyControl.isNewUserFirstDay()) {
                    PandoraToggle.newAdModRewardedVideoShowMostTimes
                } else {
                    PandoraToggle.adModRewardedVideoShowMostTimes
                }
                if (adShowMostTimes > -1) {
                    Logger2.logTree.log("[广告频控] pos:$pos " +
                            ",modRewardedAdPerDayShowCount:${store.adCounterStore.modRewardedAdPerDayShowCount}" +
                            ", mostTimes: ${adShowMostTimes}" )
                    store.adCounterStore.modRewardedAdPerDayShowCount - adShowMostTimes >= 0
                } else {
                    false
                }
            }

            else -> {
                val adShowMostTimes = if (AdFrequencyControl.isNewUserFirstDay()) {
                    PandoraToggle.newAdInterModelRewardedVideoShowMostTimes
                } else {
                    PandoraToggle.adInterModelRewardedVideoShowMostTimes
                }
                if (adShowMostTimes > -1) {
                    Logger2.logTree.log("[广告频控] pos:$pos " +
                            ",interModelRewardedAdPerDayShowCount:${store.adCounterStore.interModelRewardedAdPerDayShowCount}" +
                            ", mostTimes: ${adShowMostTimes}" )

                    store.adCounterStore.interModelRewardedAdPerDayShowCount - adShowMostTimes >= 0
                } else {
                    false
                }

            }
        }

        Logger2.logTree.log("[广告频控] pos:$pos , isOverAdShowMostTimes: ${isOverAdShowMostTimes}")
        return isOverAdShowMostTimes
    }

    override fun onResultWith(stopCode: Int, pos: Int, data: String?) {
        // Results matched by either AdResultFilter check return early, leaving both the timestamp
        // and the count unchanged.
        if (AdResultFilter.run {
                checkPosition(1, pos) || checkGamePkg(data)
        }) return

        when(pos) {
            999113300 -> {
                // onCheck measures its interval from this timestamp, and isAllowed compares
                // against the count incremented on the next line.
                store.adCounterStore.modRewardedAdVideoOnShowTimestamp = System.currentTimeMillis()
                store.adCounterStore.modRewardedAdPerDayShowCount++
                Logger2.logTree.log("[广告频控] pos:$pos " +
                        ",gamePkg:${data}" +
                            " ,modRewardedAddOnShowTimestamp:${store.adCounterStore.modRewardedAdVideoOnShowTimestamp}" +
                        ", modRewardedAdPerDayShowCount: ${store.adCounterStore.modRewardedAdPerDayShowCount}" )
            }

            else -> {
                // Every position other than 999113300 shares this single timestamp and count.
                store.adCounterStore.interModelRewardedAdVideoOnShowTimestamp = System.currentTimeMillis()
                store.adCounterStore.interModelRewardedAdPerDayShowCount++
                Logger2.logTree.log("[广告频控] pos:$pos " +
                        ",gamePkg:${data}" +
                            " ,interModelRewardedAddOnShowTimestamp:${store.adCounterStore.interModelRewardedAdVideoOnShowTimestamp}" +
                        ", interModelRewardedAdPerDayShowCount: ${store.adCounterStore.interModelRewardedAdPerDayShowCount}" )
            }
        }
    }

}
