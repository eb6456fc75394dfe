/*
 * One click listener shared by several screens. kind picks the action and fixes what target and
 * extra must hold, and each branch casts them to those types, so a mismatched pair throws
 * ClassCastException on click. Kinds 0 to 3 handle an avatar, an ad-free coupon, a liked game and
 * a game selection; every other kind toggles the share-info check.
 */
package chat.messages

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.ly123.tes.mgs.im.model.UIMessage
import com.meta.box.R
import com.meta.box.ad.entrance.adfree.view.AdFreeCouponGivenView
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment
import app.viewbinding.MyInfoCheckBinding
import ad.events.AdFreePrivilegeEvents
import logging.Logger2
import app.mygame.MyGameAdapter
import app.events.PandoraCore
import app.pager.ScreenshotAdapter

class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val msg = target as UIMessage?
                val adapter = extra as MessageAdapter
                // A null message or a null sender id ends the click without calling the adapter's
                // callback.
                val uid = msg?.getSenderUserId()
                if (uid != null) {
                    adapter.callback?.onAvatarClick(uid)
                }
            }
            1 -> {
                val callback = target as ((Boolean) -> Unit)?
                val couponView = extra as AdFreeCouponGivenView
                Logger2.d("onClick")
                val params = mapOf("source" to 3)
                // The event goes out with source 3 before the callback receives true and the
                // coupon view removes itself.
                val report = PandoraCore.buildEventSender(AdFreePrivilegeEvents.rechargeMemberButtonClick)
                report.putParams(params)
                report.send()
                callback?.invoke(true)
                couponView.removeSelf()
            }
            2 -> {
                val fragment = target as ArchivedILikeFragment
                val meta = extra as MetaAppInfoEntity
                // Source 4 appears both in the tracked event and as the last argument to
                // onClickOpenGame, whose first argument is null.
                EventTracker.trackEvent(EventCatalog.ICON_CLICK, "source" to 4)
                fragment.onClickOpenGame(null, meta, 4)
            }
            3 -> {
                val adapter = target as MyGameAdapter
                val item = extra as MyGameItem
                adapter.onSelectChanged?.invoke(item)
            }
            else -> {
                val adapter = target as ScreenshotAdapter
                val binding = extra as MyInfoCheckBinding
                // Flips the adapter's flag first, so the drawable chosen below reflects the new
                // value: checked after turning on, unchecked after turning off.
                adapter.myInfoSelected = !adapter.myInfoSelected
                binding.ivCheck.setImageResource(
                    if (adapter.myInfoSelected) R.drawable.ic_share_check_checked
                    else R.drawable.ic_share_check
                )
            }
        }
    }
}
