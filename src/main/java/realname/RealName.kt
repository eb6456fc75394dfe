/*
 * Keeps the signed-in user's real-name data up to date. refreshRealNameInfo fetches the auto-info
 * on a main-thread coroutine. When the result carries an age, it stores the age and client through
 * the account interactor and clears the KV pending-update flag. Otherwise it starts itself again
 * while that flag stays set, limited by the shared refreshCount. onEvent applies the same update
 * from a RealNameUpdateEvent. jumpToMainWithUrl needs application to be set first.
 */
package realname

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object RealName {

    val interactor: AccountInteractor by KoinJavaComponent.inject(AccountInteractor::class.java)
    val authRepository: MetaApiService by KoinJavaComponent.inject(MetaApiService::class.java)
    val settingsManager: MetaKVStore by KoinJavaComponent.inject(MetaKVStore::class.java)

    var application: Application? = null
    /**
     * Shared by every refresh attempt and reset to 0 only by a successful fetch. It is read before
     * it is incremented, so failures at counts 0, 1 and 2 each start one more attempt, and at 3
     * the retries stop.
     */
    var refreshCount = 0

    fun refreshRealNameInfo() {
        // Guest users never trigger a fetch, so guests neither retry nor reset the counter.
        if (interactor.isGuestUser()) return
        MainScope().launch {
            val result = authRepository.getRealNameAutoInfo()
            val responseData = result.data
            if (result.isSuccess && responseData != null && responseData.age != null) {
                val age = responseData.age
                if (age != null) {
                    interactor.updateRealNameUserInfo(age, responseData.client)
                    // Clearing the pending flag here means a later failed fetch will not retry
                    // until something sets the flag again.
                    settingsManager.realNameKV.resetUpdateStatus()
                    refreshCount = 0
                }
            } else {
                val isNeedUpdate =
                    settingsManager.realNameKV.isNeedUpdate
                Timber.tag("update_real_name_info")
                Timber.d("isNeedUpdate: " + isNeedUpdate)
                // Retry while an update is still pending, at most three times
                if (isNeedUpdate && refreshCount < 3) {
                    // The counter is never reset after the retries stop, so later calls that fail
                    // will not retry until a success resets it.
                    refreshRealNameInfo()
                }
                refreshCount++
            }
        }
    }

    fun jumpToMainWithUrl(pkg: String?, url: String, title: String?) {
        // When application was never assigned, the call does nothing and no error is raised.
        val context: Context? = this.application
        if (context != null) {
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // An Application context is not an Activity, so starting from it requires
                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP brings an existing MainActivity forward
                // instead of stacking another one.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("KEY_JUMP_ACTION", 4)
                putExtra("KEY_URL", url)
                putExtra("KEY_FROM_GAME_PACKAGE_NAME", pkg)
                putExtra("KEY_TITLE", title)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * EventBus calls this for each posted RealNameUpdateEvent once this object is registered. It
     * applies the event's age and source without making a network call.
     */
    @Subscribe
    fun onEvent(data: RealNameUpdateEvent) {
        Timber.i("收到实名认证变化: %s , 进程: %s， 当前进程: %s", data.age,
            kotlin.jvm.internal.AppHelpers.processInfo?.processType, kotlin.jvm.internal.AppHelpers.processInfo?.processName
        )
        interactor.updateRealNameUserInfo(data.age, data.realNameSource)
        settingsManager.realNameKV.resetUpdateStatus()
    }
}
