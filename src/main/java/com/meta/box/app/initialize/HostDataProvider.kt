/*
 * Handles named actions sent by the assist plugin, each carrying a Bundle of arguments. Some
 * actions maintain per-package installed flags and APK hashes in the bridge cache. Others forward
 * download state to GameDownloaderInteractor or add reported play time to analytics totals. Each
 * handled action returns a Bundle with a boolean status, and unknown actions return null.
 */
package com.meta.box.app.initialize

import android.os.Bundle
import assist.AssistPlugin
import com.meta.box.assist.library.bridge.AssistPrefs
import com.meta.box.data.interactor.GameDownloaderInteractor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import timber.log.Timber

internal class HostDataProvider {

    /**
     * Resolved from the Koin global context on first access and cached for the life of this
     * instance.
     */
    private val settingsLazy = lazy(SettingsLazyInit)

    private object SettingsLazyInit : () -> MetaKVStore {
        override fun invoke(): MetaKVStore {
            return GlobalContext.get().get()
        }
    }

    /**
     * Unlike InteractorSupplier, which resolves from Koin on every call, this lazy resolves the
     * interactor once and reuses it.
     */
    private val interactorLazy = lazy(InteractorLazyInit)

    private object InteractorLazyInit : () -> GameDownloaderInteractor {
        override fun invoke(): GameDownloaderInteractor {
            return GlobalContext.get().get()
        }
    }

    private fun getSettings(): MetaKVStore {
        return settingsLazy.value
    }

    /**
     * Returns true status for every handled action except a play-time update whose arguments fail
     * validation.
     */
    fun call(action: String, args: Bundle?): Bundle? {
        Timber.d("HostDataProviderCall call ${action}")
        return when (action) {
            "NotInstallWhenLaunchGame" -> {
                val pkg =
                    args?.getString("metaapp_assist_pkg_key", null)
                val gameId =
                    args?.getLong("metaapp_assist_game_id_key", -1L) ?: -1L
                InteractorSupplier.invoke().notifyAssistDownload(0, pkg)

                val prefs = AssistPlugin.bridge.getCache()
                if (!pkg.isNullOrEmpty()) {
                    val key = AssistPrefs.buildInstalledKey(pkg)
                    prefs.mmkv.remove(key)
                    val apkHashKey = AssistPrefs.buildApkHashKey(pkg)
                    prefs.mmkv.remove(apkHashKey)
                }

                resultBundle(true)
            }

            "triggerInstallList" -> {
                // Acts only when the plugin is ready and the list is non-empty. In that case every
                // cache key with the installed prefix is removed before the list is written back.
                // When skipped, the cache stays unchanged but the result is still true.
                val list = args?.getSerializable(
                    "metaapp_assist_extras_key",
                ) as? ArrayList<String>
                val prefs = AssistPlugin.bridge.getCache()
                Timber.d("triggerInstallList list:${list?.joinToString(",")}")
                if (AssistPlugin.ready && !list.isNullOrEmpty()) {
                    prefs.mmkv.run {
                        allKeys()?.filter { it.startsWith("meta-assist64-installed-") }?.forEach {
                            remove(it)
                        }
                        list.forEach {
                            // Each entry must contain the separator, because fewer than two parts
                            // makes the destructuring throw out of call. Parts past the second are
                            // ignored. For example, "com.a#--#ab12" gives pkg "com.a" and hash
                            // "ab12".
                            val (pkg, hash) = it.split("#--#")
                            putBoolean(AssistPrefs.buildInstalledKey(pkg), true)
                            putString(AssistPrefs.buildApkHashKey(pkg), hash)
                        }
                    }
                }

                resultBundle(true)
            }

            "triggerInstallStatusChanged" -> {
                val pkg =
                    args?.getString(
                        "metaapp_assist_pkg_key",
                        null
                    )
                val gameId =
                    args?.getLong("metaapp_assist_game_id_key", -1L) ?: -1L
                val extraMsg =
                    args?.getString(
                        "metaapp_assist_extras_key",
                        null
                    )
                // Missing arguments or a missing key read as false, which takes the removal
                // branch.
                val isSuccess =
                    args?.getBoolean("metaapp_assist_boolean_extras_key") ?: false
                val prefs = AssistPlugin.bridge.getCache()
                if (!pkg.isNullOrEmpty()) {
                    if (isSuccess) {
                        val apkHashKey = AssistPrefs.buildApkHashKey(pkg)
                        prefs.mmkv.putString(apkHashKey, extraMsg)
                        val key = AssistPrefs.buildInstalledKey(pkg)
                        prefs.mmkv.putBoolean(key, true)
                    } else {
                        val key = AssistPrefs.buildInstalledKey(pkg)
                        prefs.mmkv.remove(key)
                        val apkHashKey = AssistPrefs.buildApkHashKey(pkg)
                        prefs.mmkv.remove(apkHashKey)
                    }
                }

                resultBundle(true)
            }

            "updatePlayedTimeCacheByAssist" -> {
                val pkg = args?.getString("metaapp_assist_pkg_key", null)
                val gameId = args?.getLong("metaapp_assist_game_id_key", -1L) ?: -1L
                val playedTime = args?.getLong("metaapp_assist_extras_key", -1L) ?: -1L
                val flag = !pkg.isNullOrEmpty() && gameId != -1L && playedTime != -1L
                if (flag) {
                    checkNotNull(pkg)
                    Timber.d("updatePlayedTimeCacheByAssist $pkg, $gameId")
                    val analyticKV = getSettings().analyticKV
                    var timePlayed: Long = analyticKV.getLastPlayDuration(pkg)
                    analyticKV.saveLastPlayDuration(timePlayed + playedTime, pkg)
                    // The day key uses the yyyy-MM-dd pattern in the device's default time zone.
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    val timeDate = format.format(Date(System.currentTimeMillis()))
                    val timeDatePlayed = analyticKV.getLastPlayDurationByUser(timeDate)
                    analyticKV.saveLastPlayDurationByUser(timeDatePlayed + playedTime, timeDate)
                    // The key is plain string concatenation, so pkg "com.a" with gameId 42 gives
                    // "com.a42".
                    timePlayed = analyticKV.getTodayPlayTime(pkg + gameId)
                    analyticKV.saveTodayPlayTime(timePlayed + playedTime, pkg + gameId)
                    // The overall total lives directly in the raw store and starts from 0 when
                    // absent.
                    val all = analyticKV.mmkv.getLong("key_play_time_all_duration_", 0)
                    analyticKV.mmkv.putLong("key_play_time_all_duration_", all + playedTime)
                }
                resultBundle(flag)
            }

            "triggerDownloadList" -> {
                val list = args?.getSerializable(
                    "metaapp_assist_extras_key",
                ) as? ArrayList<String>
                val kv = AssistPlugin.bridge.getCache().mmkv
                val allDownloadSet =
                    kv.getStringSet("meta-assist64-start-download-set", null)
                Timber.d("list:${list}, allDownloadSet:${allDownloadSet}")
                if (list.isNullOrEmpty()) {
                    allDownloadSet?.forEach {
                        interactorLazy.value.notifyAssistDownload(0, it)
                    }
                } else {
                    // The set is copied so that removing listed packages does not modify the set
                    // returned by the store.
                    val saveSet: MutableSet<String>? = allDownloadSet?.toHashSet()
                    val newSet: MutableSet<String> = hashSetOf()
                    // Each entry has the form "<package>#--#<progress>"
                    list.map { it.split("#--#") }.filter { it.size == 2 }.map { childList ->
                        val pkg = childList[0]
                        val progress = childList[1]
                        pkg to progress.toFloatOrNull()
                    }.forEach {
                        val progress = it.second
                        val pkg = it.first
                        newSet.add(pkg)
                        saveSet?.remove(pkg)
                        // A progress value that does not parse as a float is reported through the
                        // plain download notification instead.
                        if (progress == null) {
                            interactorLazy.value.notifyAssistDownload(0, pkg)
                        } else {
                            interactorLazy.value.notifyAssistDownloadProgress(0, pkg, progress)
                        }
                    }
                    saveSet?.forEach {
                        interactorLazy.value.notifyAssistDownload(0, it)
                    }
                    // The new set holds only packages from well-formed entries, replacing the
                    // previous set entirely.
                    AssistPlugin.bridge.getCache().mmkv.putStringSet("meta-assist64-start-download-set", newSet)
                }

                resultBundle(true)
            }

            else -> {
                null
            }
        }
    }

    private companion object {

        /**
         * Wraps the status under the key the plugin reads as the provider's result.
         */
        private fun resultBundle(result: Boolean): Bundle {
            return Bundle().apply {
                putBoolean("metaapp_provider_result_status_key", result)
            }
        }
    }
}
