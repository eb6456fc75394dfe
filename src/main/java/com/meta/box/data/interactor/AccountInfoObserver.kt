/*
 * Routes each value a LiveData emits to one of several screens or interactors, chosen by the
 * integer `type` fixed at construction. Each code casts `target` to one specific class, so a
 * mismatched pairing throws ClassCastException on the first emission. Codes 0, 1, 5 and 6 ignore
 * the value apart from logging and trigger a refresh. Codes 2, 3 and 4 pass the value on. Any
 * other code treats the value as the password-recovery SMS verification result for
 * AccountPasswordFindFragment.
 */
package com.meta.box.data.interactor

import app.account.AccountSettingViewModel
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.account.AccountPasswordResult
import com.meta.box.ui.fennovio.AssistFennoVioViewModel
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import app.editor.MoreFeaturesViewModel
import friendlist.FriendListViewModel
import kotlinx.coroutines.launch
import app.share.FriendViewModel
import app.share.FriendStatusMapper
import app.share.FriendDisplayNameMapper
import com.meta.box.biz.friend.model.FriendInfo
import timber.log.Timber
import app.util6.ToastUtil2
import java.util.ArrayList

class AccountInfoObserver(val target: Any, val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> (target as FriendInteractor).update()

            1 -> {
                val interactor = target as ImInteractor
                // The refresh runs as a coroutine in the interactor's own scope, so onChanged
                // returns without waiting for it.
                interactor.scope.launch {
                    interactor.refreshConversationList()
                }
            }

            // postValue hands the user info over asynchronously and may be called from any thread.
            2 -> (target as AccountSettingViewModel).userInfoLiveData.postValue(t as MetaUserInfo?)

            // Setting value directly requires the main thread. The list is ordered by the
            // FriendStatusMapper key, with ties broken by FriendDisplayNameMapper, and is then
            // copied into a new ArrayList.
            3 -> (target as FriendViewModel).friendListLiveData.value = ArrayList(
                (t as List<FriendInfo>)
                    .sortedWith(compareBy(FriendStatusMapper, FriendDisplayNameMapper)))

            4 -> (target as AssistFennoVioViewModel).loadCachedConfig(t as List<TTaiConfig>)

            5 -> {
                Timber.i("leown accountObserver observed data changed $t")
                (target as FriendListViewModel).refreshEmptyState()
            }

            6 -> {
                (target as MoreFeaturesViewModel).loadMenuItems()
            }

            else -> {
                target as AccountPasswordFindFragment
                t as DataResult<AccountPasswordResult?>
                // An empty number field marks the logged-in flow. For example, an empty field
                // takes the user's own metaNumber and pops back to account_setting_fragment, while
                // "123" is kept and pops back to main.
                var accountNumber: String? = target.binding.et233Number.text.toString()
                val isNew = TextUtils.isEmpty(accountNumber)
                if (isNew) {
                    accountNumber = target.viewModel.accountInteractor.userInfoData.value?.metaNumber
                }
                // Success needs both a successful result and a non-empty signCode. A successful
                // result without a code falls through to the failure toast.
                val signSuccess =
                    t.isSuccess && !t.data?.signCode.isNullOrEmpty()
                Timber.d("Account-PasswordFindFragment verifySmsCodeResultLiveData:$t accountNumber:$accountNumber")
                if (signSuccess) {
                    val sc = t.data?.signCode
                    val startScreen =
                        if (isNew) R.id.account_setting_fragment else R.id.main
                    // popUpTo with inclusive=false clears the stack above startScreen but keeps
                    // startScreen itself.
                    target.findNavController().navigate(
                        R.id.account_password_set,
                        bundleOf(
                            "metaNumber" to accountNumber,
                            "signCode" to sc,
                            "verifySignCode" to true
                        ),
                        NavOptions.Builder().setPopUpTo(
                            startScreen, false
                        ).build()
                    )
                } else {
                    // An empty or null server message is replaced with the generic verify-failed
                    // string.
                    val resultMsg = if (t.message.isNullOrEmpty()) {
                        target.resources.getString(R.string.account_logoff_verify_code_failed)
                    } else {
                        t.message
                    }
                    ToastUtil2.showToastIfNotEmpty(resultMsg)
                }
                // The event fires on both branches, and it records the raw server message (or "")
                // rather than the fallback string that was shown.
                EventTracker.trackEvent(
                    EventCatalog.ACCOUNT_PASSWORD_FIND_VERIFY_CODE_RESULT,
                    "toast" to t.message.orEmpty()
                )
            }
        }
    }
}
