package com.meta.box.ui.main

import app.analytics.EventTracker
import android.content.ComponentCallbacks
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.camera.core.g1_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.DispatchAction
import com.meta.box.data.interactor.DownloadInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.CmdUserLogoutMessage
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.GsonUtil
import databinding.ActivityMainBinding
import app.editor.AvatarGameLoader
import app.editor.MainViewModel
import koin.KoinScope
import koinext.ViewModelResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore
import logging.Logger2
import app.navigation.GameDetailNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext

/**
 * A new set is built on every call, so callers should not rely on its identity.
 */
internal fun topLevelDestinations(): Set<Int> = setOf(
    R.id.gameDetail, R.id.gameDetailInOut, R.id.prireNixMainFragment,
    R.id.articleDetail, R.id.publishPost, R.id.operatePrinoRaSetting, R.id.chatSetting, R.id.login,
    R.id.my_game, R.id.parentalModelHome, R.id.realName, R.id.my_screen_record, R.id.simple_player,
    R.id.search, R.id.web
)

internal fun resolveAvatarGameLoader(): AvatarGameLoader = GlobalContext.get().get()

// Starts downloading the game described by the JSON in the "info" extra, if it can be parsed.
internal suspend fun downloadFromIntent(intent: Intent) {
    // Gson returns null for a missing extra, so an absent or unparsable "info" both end as null.
    val entity: MetaAppInfoEntity? = try {
        GsonUtil.gson.fromJson(intent.getStringExtra("info"), MetaAppInfoEntity::class.java)
    } catch (e: Exception) {
        Logger2.logError(e, "GsonUtil gsonSafeParse")
        null
    }
    if (entity != null) {
        val resIdBean = g1_2.a(ResIdBean.Companion, 10001)
        val downloadInteractor = GlobalContext.get().get<DownloadInteractor>()
        downloadInteractor.startDownload(entity, 0f, resIdBean, 0, false)
    }
}

// Starts the download, then opens the game detail page on the main thread after a short delay.
internal suspend fun openGameDetailFromIntent(intent: Intent, navHostFragment: NavHostFragment) {
    // Parsed the same way as downloadFromIntent: a failure is logged and nothing further happens.
    val entity: MetaAppInfoEntity? = try {
        GsonUtil.gson.fromJson(intent.getStringExtra("info"), MetaAppInfoEntity::class.java)
    } catch (e: Exception) {
        Logger2.logError(e, "GsonUtil gsonSafeParse")
        null
    }
    if (entity == null) {
        return
    }
    // The same source bean goes to the download and to the detail page.
    val resIdBean = g1_2.a(ResIdBean.Companion, 10001)
    val downloadInteractor = GlobalContext.get().get<DownloadInteractor>()
    downloadInteractor.startDownload(entity, 0f, resIdBean, 0, false)
    // The download is started half a second before the detail page opens.
    delay(500L)
    // Navigation must run on the main thread, whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        GameDetailNavigator.navigateToGameDetail(
            navHostFragment, entity.id, resIdBean, entity.packageName, entity.cdnUrl, entity.iconUrl,
            entity.displayName
        )
    }
}

internal fun recordSplashFragmentCreate() {
    // Only a cold launch records the splash time, while splashCreateTime is overwritten on every
    // call.
    if (EventTracker.TimingStats.isColdLaunch) {
        EventTracker.TimingStats.coldLaunchSplashTime = System.currentTimeMillis()
        Logger2.log("ColdAppLaunch onSplashFragCreate")
    }
    EventTracker.TimingStats.mainLayoutStartTime = System.currentTimeMillis()
}

internal fun resolveDownloadInteractor(callbacks: ComponentCallbacks): DownloadInteractor =
    callbacks.getKoinScope().get()

internal fun resolveMetaKV(callbacks: ComponentCallbacks): MetaKVStore =
    callbacks.getKoinScope().get()

internal fun resolveUniGameStatusInteractor(callbacks: ComponentCallbacks): UniGameStatusInteractor =
    callbacks.getKoinScope().get()

internal fun inflateActivityMainBinding(activity: ComponentActivity): ActivityMainBinding {
    val layoutInflater = activity.layoutInflater
    // With no parent, the root view's layout attributes from XML are not applied at inflation.
    return ActivityMainBinding.bind(layoutInflater.inflate(R.layout.activity_main, null, false))
}

internal fun resolveMainViewModel(owner: ViewModelStoreOwner, scope: KoinScope): MainViewModel =
    ViewModelResolver.resolveViewModel(owner, MainViewModel::class, null, null, scope)

internal fun viewModelStoreOf(activity: ComponentActivity): ViewModelStore = activity.viewModelStore

// A logout command from another device either logs out the current account or drops the named one.
internal suspend fun handleUserLogout(message: CmdUserLogoutMessage, activity: MainActivity) {
    val deviceInfoProvider = GlobalContext.get().get<DeviceInfoProvider>()
    // A message whose onlyId matches this device is ignored entirely.
    if (message.content.onlyId != deviceInfoProvider.onlyId()) {
        val accountInteractor = GlobalContext.get().get<AccountInteractor>()
        if (accountInteractor.isCurrentAccount(message.content.uuid)) {
            activity.logout(false)
        } else {
            val uuid = message.content.uuid
            // The stored row is deleted before the uuid is dispatched.
            accountInteractor.metaRepository.accountDao().deleteByUuid(uuid)
            accountInteractor.accountActions.dispatch(DispatchAction(uuid))
        }
    }
}

// Handles an intent that arrived before navigation was ready.
internal suspend fun handlePendingIntentAfterCreate(activity: MainActivity) {
    delay(50L)
    val intent = activity.pendingIntent
    // If navigation is still not ready after 50 ms, the intent stays pending and is not retried
    // here.
    if (intent != null && activity.navController != null) {
        activity.handleIntent(intent)
        // Cleared only after handling, so a given intent is handled once.
        activity.pendingIntent = null
    }
}
