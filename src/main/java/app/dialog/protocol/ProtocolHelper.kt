/*
 * Gates use of the app on a persisted protocol-agreement flag and drives the chain of agreement
 * dialogs. The key-value store comes from Koin on first use and is reused after that. The two
 * query methods read the flag, and only the agree paths in showProtocolDialog write it. Each
 * decline opens the next dialog, and each view-protocol choice restarts the chain from the first
 * dialog.
 */
package app.dialog.protocol

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.fragment.app.FragmentActivity
import com.meta.box.function.metaverse.KoinHolder
import app.kv.MetaKVStore

/**
 * 协议工具
 * 弹框结构情况如下
 *- 首次协议弹框
 *  - 用户同意 保存协议同意标志
 *  - 用户不同意 进入再次提示弹框
 *      - 同意 保存协议同意标志
 *      - 查看协议 重新弹出首次协议弹框
 *      - 不同意 进入退出提示框
 *          - 同意 保存协议同意标志
 *          - 查看协议 重新弹出首次协议弹框
 *          - 不同意 退出应用
 */
object ProtocolHelper {

    /**
     * If Koin has not started, the initializer throws and the lazy stays uninitialized, so a later
     * access tries again.
     */
    private val settingsLazy = lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        koinApplication.koin.get<MetaKVStore>()
    }

    fun settings(): MetaKVStore = settingsLazy.value

    /**
     * The flag defaults to false when it is absent, so on a fresh install this returns true and
     * isAgreementSatisfied returns false.
     */
    fun needsProtocolAgreement() = !settingsLazy.value.localKvStore.mmkv.getBoolean("key_protocol_agree", false)

    fun isAgreementSatisfied() = settingsLazy.value.localKvStore.mmkv.getBoolean("key_protocol_agree", false)

    // 首次进入的协议弹框，必须要同意
    fun showProtocolDialog(activity: FragmentActivity, callback: () -> Unit) {
        val fragmentManager = activity.supportFragmentManager
        val agreeAction = {
            settingsLazy.value.localKvStore.mmkv.putBoolean("key_protocol_agree", true)
            EventTracker.trackEvent(EventCatalog.PROTOCOL_AGREE)
            callback.invoke()
        }
        val disagreeAction = {
            EventTracker.trackEvent(EventCatalog.PROTOCOL_DISAGREE)
            ProtocolAgainDialogFragment.show(activity.supportFragmentManager, {
                settingsLazy.value.localKvStore.mmkv.putBoolean("key_protocol_agree", true)
                EventTracker.trackEvent(EventCatalog.PROTOCOL_AGAIN_AGREE)
                callback.invoke()
            }, {
                EventTracker.trackEvent(EventCatalog.PROTOCOL_AGAIN_DISAGREE)
                // A second decline shows the dialog in update mode, where the decline button
                // finishes the activity instead of opening another dialog.
                ProtocolAgainDialogFragment.show(activity.supportFragmentManager, {
                    settingsLazy.value.localKvStore.mmkv.putBoolean("key_protocol_agree", true)
                    EventTracker.trackEvent(EventCatalog.PROTOCOL_EXIT_AGREE)
                    callback.invoke()
                }, {
                    EventTracker.trackEvent(EventCatalog.PROTOCOL_EXIT_CONFIRM)
                    activity.finish()
                }, {
                    EventTracker.trackEvent(EventCatalog.PROTOCOL_EXIT_CHECK)
                    showProtocolDialog(activity, callback)
                }, true)

            }, {
                EventTracker.trackEvent(EventCatalog.PROTOCOL_AGAIN_CHECK)
                showProtocolDialog(activity, callback)
            }, false)
        }
        ProtocolDialog.show(fragmentManager, agreeAction, disagreeAction)
    }

}
