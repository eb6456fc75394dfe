/*
 * Backs the developer environment screen: it holds the state for the developer toggles and the
 * list of locally installed apps, and applies toggle changes to key-value storage, feature flags
 * and logging. The companion builds the view model from Koin and seeds its state from the
 * key-value store. At startup, init loads the app list and wires async results so that any install
 * or uninstall reloads the list. Outside handlers reach the state through dispatch, updateState
 * and executeJob.
 */
package com.meta.box.ui.developer.viewmodel

import android.content.ComponentCallbacks
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import assist.AssistPlugin
import app.assist.isAppSoOkExOld as checkInstalled
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.app.initialize.DeveloperConfigSync
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.LaunchGameInteractor
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.ApkInfo
import com.meta.box.data.model.BooleanSelectConfigItem
import com.meta.box.data.model.LocalApk
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import app.delegate.AppRuntime
import kotlinx.coroutines.delay
import app.kv.MetaKVStore
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import pcdn.PcdnInteractor
import app.data.api.MetaApiService
import timber.log.Timber
import java.io.File

class DeveloperEnvViewModel(
    initialState: DeveloperEnvViewModelState,
    val metaKV: MetaKVStore,
    val db: AppDatabase,
    val metaRepository: MetaApiService,
    private val accountInteractor: AccountInteractor,
    val downloaderInteractor: GameDownloaderInteractor,
    launchGameInteractor: LaunchGameInteractor,
    val pcdnInteractor: PcdnInteractor,
) : BaseMavericksViewModel<DeveloperEnvViewModelState>(initialState) {

    companion object : KoinViewModelFactory<DeveloperEnvViewModel, DeveloperEnvViewModelState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: DeveloperEnvViewModelState
        ): DeveloperEnvViewModel {
            // Each get() fills the constructor parameter in its position, so the parameter order
            // and the bindings available in Koin must match.
            return DeveloperEnvViewModel(state, get(), get(), get(), get(), get(), get(), get())
        }

        override fun ComponentCallbacks.initialState(
            viewModelContext: ViewModelContext
        ): DeveloperEnvViewModelState {
            // The environment type and the password flag are read once, when the state is first
            // created.
            val metaKV: MetaKVStore by inject()
            return DeveloperEnvViewModelState(
                envType = metaKV.gameStore.getCurDevEnvType(),
                needCheckPd = metaKV.gameStore.isNeedPassWordOpenDeveloper
            )
        }
    }

    init {
        refreshInstallStatus()
        loadLocalInstallApk()
        // A finished app-list load triggers an install-status refresh, and each successful install
        // or uninstall triggers a reload of the list.
        onAsync(DeveloperEnvViewModelState::localInstalledList, onSuccess = {
            refreshInstallStatus()
        })
        onAsync(DeveloperEnvViewModelState::installedResult, onSuccess = {
            loadLocalInstallApk()
        })
        onAsync(DeveloperEnvViewModelState::uninstallResult, onSuccess = {
            loadLocalInstallApk()
        })
    }

    suspend fun refreshAfterDelay() {
        // The user info is cleared first, then the call suspends for 20 ms before the caller
        // continues.
        accountInteractor.clearUserInfo()
        delay(20)
    }

    /**
     * Returns null when the APK has no icon. Otherwise the icon is saved next to the APK, for
     * example localPath "/sdcard/x/a.apk", appName "Foo", versionName "1.0", packageName "com.x"
     * gives "file:/sdcard/x/Foo-1.0-com.x.webp".
     */
    fun saveIconAsWebp(info: ApkInfo): String? {
        val drawable = info.icon ?: return null
        val file = File(File(info.localPath).parent, "${info.appName}-${info.versionName}-${info.packageName}.webp")
        file.outputStream().use { fos ->
            if (drawable is BitmapDrawable) {
                drawable.bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos)
            } else {
                drawable.toBitmap().compress(Bitmap.CompressFormat.WEBP, 100, fos)
            }
        }
        var uri = file.absolutePath
        // A leading slash is ensured so that the "file:" prefix always forms an absolute path.
        if (!uri.startsWith('/')) uri = "/$uri"
        uri = "file:$uri"
        return uri
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is removed only if one was set, and the field is then cleared.
        downloadListener?.let(downloaderInteractor::removeDownloadListener)
        downloadListener = null
    }

    var downloadListener: GameDownloaderInteractor.DownloadListener? = null

    fun loadLocalInstallApk() {
        // A null or empty page gives an empty list. Ids with no app-info row are dropped by
        // mapNotNull, and only local-install apps are kept.
        suspend loadLocal@{
            val localApps =
                db.getSimpleUserDao().queryPage(0, 100)?.takeIf {
                    it.isNotEmpty()
                }?.mapNotNull {
                    db.getAppInfoDao().queryById(it.gameId)
                }?.filter {
                    it.isLocalInstallApp()
                } ?: return@loadLocal emptyList<LocalApk>()

            localApps.mapNotNull { apk ->
                val name = apk.displayName ?: "unknown"
                val icon = apk.iconUrl ?: ""
                // Installed on the device gives isInstallAssist = false; installed only through the
                // assist bridge gives true; any other app is dropped.
                if (AppRuntime.isInstalled(apk.packageName)){
                    // For apps installed on the device, isSoOk comes from the PCDN check in
                    // AppRuntime.
                    val enable = AppRuntime.isPcdnEnabled(apk.packageName)
                    LocalApk(id = apk.id, packageName = apk.packageName, name = name, icon = icon, isInstallAssist = false,
                        isSoOk = enable)
                } else {
                    val assistBridge = AssistPlugin.bridge
                    if (assistBridge.isInstalledByRemote(apk.packageName)) {
                        // For apps installed through the assist bridge, isSoOk comes from the
                        // bridge's own check.
                        val enable = assistBridge.checkInstalled(apk.packageName)
                        LocalApk(id = apk.id, packageName = apk.packageName, name = name, icon = icon, isInstallAssist = true,
                            isSoOk = enable)
                    } else null
                }
            }
        }.execute {
            // The Async result goes into localInstalledList, which fires the onAsync handler set
            // up in init.
            copy(localInstalledList = it)
        }
    }

    /** Rebuilds the item list from the current settings. */
    fun refresh() {
        withState(app.developer.DeveloperEnvRefreshLambda(this))
    }

    fun refreshInstallStatus() {
        withState { state ->
        }
    }

    fun onSelectConfigChanged(data: BooleanSelectConfigItem, isChecked: Boolean) {
        setState {
            // Works on a copy so that the state gets a new list. indexOf uses equality, so an item
            // that is not found leaves the list unchanged and runs no side effect.
            val listNew = ArrayList(this.items)
            val index = listNew.indexOf(data)
            if (index >= 0) {
                when (data.type) {
                    1 -> {
                        // Type 1 stores the inverse of the checkbox, so checking it sets
                        // IS_DOWNLOAD_FULL_LIB to false.
                        DeveloperConfigSync.applyFieldValue(!isChecked,
                            "IS_DOWNLOAD_FULL_LIB")
                    }

                    2 -> {
                        metaKV.gameStore.mmkv
                            .putBoolean("key_open_shoe_event_toggle", isChecked)
                    }

                    3 -> {
                        DeveloperConfigSync.applyFieldValue(isChecked,
                            "LOG_DEBUG")
                        // All trees are removed first, so a debug tree is present only while
                        // logging is checked, and the next log line prints only when it is
                        // enabled.
                        Timber.uprootAll()
                        if (isChecked) {
                            Timber.plant(Timber.DebugTree())
                        }
                        Timber.d("demotag change log enable $isChecked")
                    }

                    4 -> {
                        DeveloperConfigSync.applyFieldValue(isChecked,
                            "CRASH_SHOW")
                    }

                    5 -> {
                        // The setting is stored as a disable flag, so checking the box writes
                        // false.
                        val disablePCDN = !isChecked
                        Timber.d("Update [isDisabledPCDN] flag to $disablePCDN")
                        metaKV.gameStore.mmkv
                            .putBoolean("KEY_IS_DISABLED_PCDN", disablePCDN)
                    }

                    6 -> {
                        Timber.d("Update [isEnabledDetailDebugDialog] flag to $isChecked")
                        metaKV.gameStore.isEnabledDetailDebugDialog = isChecked
                    }
                }
                // Only the matching item is replaced, with isTrue set to the new value.
                listNew[index] = data.copy(isTrue = isChecked)
            }
            copy(items = listNew)
        }
    }

    /**
     * For the item handlers (install, uninstall, environment switch, edit): runs the action with
     * the current state, as refresh() does.
     */
    fun dispatch(action: (DeveloperEnvViewModelState) -> Unit) {
        withState(action)
    }

    /** For the developer handlers outside this class: sets the state through the reducer. */
    fun updateState(reducer: DeveloperEnvViewModelState.() -> DeveloperEnvViewModelState) = setState(reducer)

    /** For the developer handlers outside this class: runs the job and reduces its result into the state. */
    fun <T> executeJob(job: suspend () -> T, reducer: DeveloperEnvViewModelState.(Async<T>) -> DeveloperEnvViewModelState) =
        job.execute(reducer = reducer)
}
