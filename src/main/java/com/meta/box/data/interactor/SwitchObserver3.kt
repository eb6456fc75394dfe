/*
 * One LiveData observer whose behaviour is chosen by switchToken. Each branch casts both target
 * and the incoming value to the types it expects. Token 2 attaches the player controller's
 * lifecycle observer to the emitted owner, 3 refreshes the friend tab's default page, and 1 copies
 * a string into view model state. Token 0 reacts to user-info changes by loading share coin data,
 * and any other token handles auth parameters for the real-name dialog. A wrong pairing of token,
 * target and value fails with a ClassCastException.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.tellevio.TelleVioViewModel
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView
import com.meta.box.ui.realname.AliPayAuthActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import realname.RealNameDialog
import timber.log.Timber
import app.util6.ToastUtil2

class SwitchObserver3(
    private val target: Any,
    private val switchToken: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (switchToken) {
            2 -> {
                data as LifecycleOwner
                val c = target as GameDetailCoverVideoPlayerController
                data.lifecycle.addObserver(c.viewLifecycleObserver)
            }
            3 -> {
                // The cast only checks the value's type. The user info itself is not used, and any
                // emission triggers the page refresh.
                data as MetaUserInfo
                val view = target as MgsExpandFriendTabView
                MgsExpandFriendTabView.updateDefaultPage(view)
            }

            1 -> {
                val data: String? = data as String?
                val view = target as TelleVioViewModel
                view.stringState.value = data
            }

            0 -> {
                (data as MetaUserInfo).apply {
                    val family = target as ShareLeCoinInteractor
                    // pendingToken remembers the last uuid handled, so repeated emissions for the
                    // same user do nothing. A new uuid is still recorded when the toggle is off,
                    // so switching the toggle on later has no effect until the user changes.
                    if (this.uuid != family.pendingToken) {
                        family.pendingToken = this.uuid
                        if (PandoraToggle.isShowAppShareLeCoin) {
                            val accountUuid = family.accountInteractor.getUserUuid()
                            (if (accountUuid != null) family.metaKV.miscKv.getShareLeCoinInfo(accountUuid) else null)?.let {
                                Timber.i("读取缓存数据")
                                family.shareLeCoinInfoLiveData.postValue(it)
                            } ?: run {
                                Timber.i("未读取缓存数据")
                                MainScope().launch {
                                    family.refreshLeCoinInfo()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // A null value is ignored. A token opens the auth activity with the token and a
                // fixed package name. Without a token a toast is shown instead, and either action
                // happens only while the dialog still has a context.
                val data: ThirdPlatformAuthParameterResult? = data as ThirdPlatformAuthParameterResult?
                val view = target as RealNameDialog
                run {
                    if (data != null) {
                        val token = data.token
                        if (token != null) {
                            Timber.i("收到消息了====》 token")
                            view.context?.let { context ->
                                val intent = Intent(context, AliPayAuthActivity::class.java)
                                intent.putExtra("extra_auth_info", token)
                                intent.putExtra("extra_game_package_name", "com.example.game")
                                // Starting an activity from a context that is not an Activity
                                // requires FLAG_ACTIVITY_NEW_TASK.
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                context.startActivity(intent)
                            } ?: Unit
                        } else {
                            view.context?.let {
                                ToastUtil2.showToastIfNotEmpty("拉起支付宝失败")
                                Unit
                            } ?: Unit
                        }
                    }
                }
            }
        }
    }

}
