/*
 * Decides what happens when the user asks for a welfare item of a game. If the subscribe
 * interactor says an account must be selected first, it logs an account-selection event and
 * navigates to the account-selection screen. Otherwise, non-CD-key welfare opens the welfare
 * dialog at once. A CD key first goes through delegate.fetchWelfareCode: success shows the dialog,
 * failure schedules the download dialog coroutine on the fragment's lifecycle.
 */
package com.meta.box.ui.detail.welfare

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.welfare.ActType
import com.meta.box.data.model.welfare.WelfareInfo
import app.analytics.EventCatalog
import app.analytics.EventTracker

suspend fun checkGetWelfare(delegate: GameWelfareDelegate, welfareInfo: WelfareInfo) {
    val entity = delegate.welfareCallback.getAppInfo()
    if (delegate.subscribeInteractor.needSelectAccount()) {
        val id = entity.id
        val packageName = entity.packageName
        val welfareCallback = delegate.welfareCallback
        val count = welfareCallback.getJoinNumber()
        // Turns the activity type into the numeric welfare_type string for the event: COUPON gives
        // "1", CDKEY "2", LINK "3", and any other value, unknown ones included, gives "0".
        val str = when(welfareInfo.actType) {
            ActType.COUPON.actType -> {
                "1"
            }
            ActType.CDKEY.actType -> {
                "2"
            }
            ActType.LINK.actType -> {
                "3"
            }
            else -> {
                "0"
            }
        }
        val activityId = welfareInfo.activityId
        val name = welfareInfo.name
        val categoryId = delegate.getCategoryId()
        val map = mapOf(
            Pair(
                "gameid",
                id.toString(),
            ),
            Pair(
                "game_package",
                packageName,
            ),
            Pair(
                "number",
                count.toString(),
            ),
            Pair(
                "welfare_type",
                str,
            ),
            Pair(
                "welfareid",
                activityId,
            ),
            Pair(
                "welfare_name",
                name,
            ),
            Pair(
                "source",
                categoryId.toString(),
            )
        )
        // The event is recorded before navigation, so it is logged even if the navigate call
        // throws.
        EventTracker.trackEvent(
            EventCatalog.WELFARE_ACCOUNT_SELECT,
            map,
        )
        val joinCount = welfareCallback.getJoinNumber()
        val popId = welfareCallback.getPageSource()
        val pageCategoryId = delegate.getCategoryId()
        // The bundle carries the entity and welfare info as Parcelables, plus the join count, page
        // source and category id, under the keys metaAppInfoEntity, welfareInfo, count, popId and
        // categoryId.
        delegate.fragment.findNavController().navigate(
            R.id.welfareAccount,
            Bundle().apply {
                putParcelable("metaAppInfoEntity", entity)
                putParcelable("welfareInfo", welfareInfo)
                putInt("count", joinCount)
                putInt("popId", popId)
                putInt("categoryId", pageCategoryId)
            },
            null,
        )
        // Returning here keeps the dialog and code-fetch flow below from also running while the
        // account screen opens.
        return
    }
    // Only CD-key welfare needs a code fetched first; every other type goes straight to the
    // dialog.
    if (!welfareInfo.isCdKeyType()) {
        delegate.welfareCallback.showWelfareDialog(welfareInfo)
        return
    }
    val context = delegate.fragment.requireContext()
    val packageName = entity.packageName
    val metaAppInfoStatusType = entity.installEnvStatus
    var get = delegate.fetchWelfareCode(
        context,
        packageName,
        metaAppInfoStatusType,
    )
    // A false result from fetchWelfareCode leads to the download dialog instead of the welfare
    // dialog.
    if (!get) {
        // launchWhenResumed holds the dialog coroutine until the fragment is resumed, and it is
        // cancelled with the fragment's lifecycle.
        delegate.fragment.lifecycleScope.launchWhenResumed {
            welfareDownloadDialogCoroutine(delegate, welfareInfo)
        }
    } else {
        delegate.welfareCallback.showWelfareDialog(welfareInfo)
    }
}
