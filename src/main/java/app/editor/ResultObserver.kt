/*
 * Serves two screens through one LiveData observer, chosen by kind. Kind 1 casts the target to the
 * password-recovery fragment and reads a bind-phone lookup result. It then either switches the
 * fragment to the phone-code page or toasts the message, and it tracks the message in every
 * outcome. Any other kind casts the target to a real-name dialog and launches AliPayAuthActivity
 * with the received token. A target of the wrong type for its kind throws ClassCastException.
 */
package app.editor

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaNumberBindPhoneResult
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import com.meta.box.ui.realname.AliPayAuthActivity
import realname.RealNameGameDialog

/**
 * Shared observer; [kind] selects which target and behaviour is used.
 * Kind 0, which nothing creates, stands in ResultObserverUncalled.
 */
class ResultObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as AccountPasswordFindFragment
                // Only the DataResult type is checked at runtime, not its generic argument.
                val result = value as DataResult<MetaNumberBindPhoneResult>?
                Logger2.d("Account-PasswordFindFragment checkMetaNumberBindPhoneLiveData:" + result)
                val data = result?.data
                // With no payload, the toast and the tracked text come from the result's message.
                // If there is no result at all, a fixed retry text is used instead.
                if (result == null || data == null) {
                    val toastMsg = result?.message ?: "请稍后再试"
                    ToastUtil2.showToastIfNotEmpty(toastMsg)
                    EventTracker.trackWithPairs(EventCatalog.PASSWORD_FIND_BIND_PHONE_RESULT, "toast" to toastMsg)
                } else {
                    // The code page opens only when the number is bound and a phone number is
                    // present; currentPageType is set before showing it.
                    if (data.bindPhone == true && data.phoneNumber != null) {
                        fragment.currentPageType = "page_phone_code"
                        fragment.switchView("page_phone_code", data.phoneNumber!!)
                    } else {
                        ToastUtil2.showToastIfNotEmpty(result.message)
                    }
                    // A null message is tracked as an empty string.
                    EventTracker.trackWithPairs(EventCatalog.PASSWORD_FIND_BIND_PHONE_RESULT, "toast" to result.message.orEmpty())
                }
            }

            else -> {
                // Every kind other than 1 lands here.
                val dialog = target as RealNameGameDialog
                val result = value as ThirdPlatformAuthParameterResult?
                result?.let {
                    if (it.token != null) {
                        Logger2.i("收到消息了====》 token")
                        val context = dialog.context
                        val intent = Intent(context, AliPayAuthActivity::class.java)
                        intent.putExtra("extra_auth_info", it.token)
                        intent.putExtra("extra_game_package_name", dialog.getAppPackage())
                        // A dialog's context need not be an Activity. Starting an activity from a
                        // non-Activity context needs NEW_TASK.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    } else {
                        ToastUtil2.showToastIfNotEmpty("拉起支付宝失败")
                    }
                }
            }
        }
    }

}
