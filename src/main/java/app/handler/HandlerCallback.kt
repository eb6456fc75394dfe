/*
 * Routes Handler messages according to the constructor's type. With type 0, the owner is cast to
 * the reward video activity, and message 1 runs a countdown that posts itself again every second;
 * when it reaches zero it shows the reward tip and calls the shared ad listener's onReward. With
 * any other type, the owner is cast to the pay query task, and message 901, which carries an order
 * id, triggers at most one polling request, counted against the task's attempt limit. Returning
 * false lets the Handler's own handleMessage run afterwards.
 */
package app.handler

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.meta.box.R
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.ui.fennovio.PayController
import kotlinx.coroutines.launch
import logging.Logger2
import com.meta.box.ui.gamepay.task.PayQueryTask

/**
 * Handler 回调：type 为 0 时处理会员激励视频倒计时，其它情况处理支付码轮询请求
 */
class HandlerCallback(
    val owner: Any?,
    val type: Int
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (type) {
            0 -> {
                val activity = owner as MemberGuideRewardVideoActivity
                val adListenerTemp = MemberGuideRewardVideoActivity.adListener
                if (msg.what == 1) {
                    // The count drops before the check, so a start value of 3 shows 2, then 1, and
                    // then gives the reward one tick later.
                    activity.countdownSeconds--
                    if (activity.countdownSeconds > 0) {
                        activity.binding?.skipText?.text =
                            activity.getString(R.string.member_reward_ad_close, activity.countdownSeconds)
                        // msg.target is the handler that delivered this tick, so the loop keeps
                        // itself alive until the count reaches zero.
                        msg.target.sendEmptyMessageDelayed(1, 1000)
                    } else {
                        // Clears any tick still queued so the count cannot keep falling after the
                        // reward.
                        msg.target.removeMessages(1)
                        activity.binding?.skipText?.text = activity.getString(R.string.member_get_reward_tips)
                        adListenerTemp?.onReward()
                    }
                }
            }
            else -> {
                val queryTask = owner as PayQueryTask
                if (msg.what == 901) {
                    val orderId = msg.obj as String
                    // This callback never posts 901 again itself, and attempts only grow here.
                    if (queryTask.attempts < queryTask.maxAttempts && !queryTask.finished) {
                        Logger2.shared.log("MGS_MOD_PAY_CODE_PAY  requestApi")
                        // The request is skipped only when the id is empty while PayController
                        // reports a payment in progress.
                        if (!TextUtils.isEmpty(orderId) || !PayController.isPaying()) {
                            queryTask.scope.launch {
                                queryTask.requestApi(orderId)
                            }
                        }
                        // The attempt is counted even when the request was skipped.
                        queryTask.attempts = queryTask.attempts + 1
                    }
                }
            }
        }
        return false
    }

}
