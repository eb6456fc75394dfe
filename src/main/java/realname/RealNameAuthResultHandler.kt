/*
 * Handles the result of a real-name submission shown in RealNameDialog. Every non-null result is
 * logged and tracked. A code other than 200 shows the server message, or a fallback string, and
 * leaves the dialog open. On success it posts a RealNameUpdateEvent and chooses a toast from two
 * things: whether a skin reward image is visible, and whether this package is in the remote awards
 * list. It then dismisses the dialog and runs RealNameWindows' pending action.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import logging.Logger2
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.ui.realname.RealNameViewModel as RealNameGameMode
import compliance.MarketingHelper

class RealNameAuthResultHandler(
    private val fragment: RealNameDialog
) : (DataResult<RealNameAutoInfo>?) -> Unit {
    override fun invoke(dataResult: DataResult<RealNameAutoInfo>?) {
        // A null result is ignored: nothing is logged, tracked or shown.
        if (dataResult == null) {
            return
        }

        Logger2.tag("real-name")
        val code = dataResult.code
        val msg = dataResult.message
        val age = dataResult.data?.age
        // Throws IllegalStateException when the start-up state is still null.
        val processName = checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processName
        Logger2.d("realName result: $code, $msg, $age, process: $processName")

        // In this event a null code is reported as 200 and a missing client as -1.
        EventTracker.trackWithPairs(
            EventCatalog.REAL_NAME_RESULT,
            Pair("code", dataResult.code ?: 200),
            Pair("reason", fragment.displayBean.type),
            Pair("source", 15),
            Pair("type", 0),
            Pair(
                "privilege",
                fragment.displayBean.skinVip.id // 皮肤实名奖励id
            ),
            Pair("packagename", "com.sugar.youqu"),
            Pair("compliance", fragment.displayBean.compliance),
            Pair("mode", dataResult.data?.client ?: -1),
        )
        // A null code also takes this branch, since null is not equal to 200.
        if (dataResult.code != 200) {
            val realNameAuthFailed =
                dataResult.message ?: fragment.getString(R.string.real_name_auth_failed)
            fragment.showToast(realNameAuthFailed)
            return
        }
        // A missing age or client is sent as -1.
        CpEventBus.post(
            RealNameUpdateEvent(
                dataResult.data?.age ?: -1,
                dataResult.data?.client ?: -1
            )
        )

        // SkinVipUpdater makes ivSkin visible only when the reward has a non-empty image URL, so
        // this shows whether a skin reward was offered.
        val hadAwardedSkin = fragment.binding.ivSkin.visibility == View.VISIBLE
        if (!hadAwardedSkin) {
            val realNameAlreadyAuth = fragment.getString(R.string.real_name_already_auth)
            fragment.showToast(realNameAlreadyAuth)
        } else {
            // The awardsPkgList value is either a single package or a comma-separated list. For
            // "a.b,com.sugar.youqu" the split gives a match; without a comma only an exact match
            // counts. Items are not trimmed, so "a.b, com.sugar.youqu" does not match.
            val hadUpdatedList =
                (if (RealNameGameMode.isOnline) {
                    MarketingHelper.getParam(key = "online_game_compliance_configure", name = "awardsPkgList")
                } else {
                    MarketingHelper.getParam(key = "single_game_compliance_configure", name = "awardsPkgList")
                }).run {
                    if (contains(",")) {
                        split(",").contains("com.sugar.youqu")
                    } else {
                        equals("com.sugar.youqu")
                    }
                }

            // A listed package gets the plain already-verified toast, and an unlisted one gets the
            // award toast.
            if (hadUpdatedList) {
                val realNameAlreadyAuth = fragment.getString(R.string.real_name_already_auth)
                fragment.showToast(realNameAlreadyAuth)
            } else {
                val realNameAlreadyAuth = fragment.getString(R.string.real_name_already_auth_award)
                fragment.showToast(realNameAlreadyAuth)
            }
        }

        // This is reached only on success, so the pending action never runs after a failed result.
        fragment.dismiss()
        RealNameWindows.pendingAction?.invoke()
    }
}
