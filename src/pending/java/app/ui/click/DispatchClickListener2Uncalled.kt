package app.ui.click

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity
import com.meta.android.bobtail.ui.view.AppPrivacyDialog
import com.meta.box.R
import com.meta.box.ui.accountsetting.VerifyCodeFragment
import com.meta.box.ui.accountsetting.VerifyCodeSubmitAction
import com.meta.box.ui.auth.LoginConfirmFragment
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import com.meta.box.ui.detail.ugc.UgcCommentDeleteDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.game.GameDownloadedDialog
import com.meta.box.util.extension.navigateUp3
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ad.coupon.AdCouponDialog
import app.circle.feed.CircleBlockFragment
import com.meta.box.util.extension.hideKeyboard
import app.events.PandoraCore
import ad.events.AdFreePrivilegeEvents
import app.family.ChildCreatedDialog
import logging.Logger2
import app.mgs.dialog.UserReportDialog
import app.util6.ToastUtil2
import kotlinx.coroutines.launch

/*
 * Kinds of DispatchClickListener2 that nothing in the app creates, split out unchanged so the
 * called kinds compile; see README.
 */
class DispatchClickListener2Uncalled(val target: Any, val kind: Int ) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = (target as StyledPlayerControlView.f_2)
                val adapterPosition = holder.adapterPosition
                val outer = holder.`this$0`
                // Row 0 and row 1 each pass their own value to d. Any other position, including -1
                // for an unbound holder, only dismisses n0.
                when (adapterPosition) {
                    0 -> {
                        outer.d(outer.m0)
                    }
                    1 -> {
                        outer.d(outer.r0)
                    }
                    else -> {
                        outer.n0.dismiss()
                    }
                }
            }
            1 -> AuthRouter.handleClick(target as AuthRouter, view)
            2 -> BobRewardVideoActivity.onCtaClick(target as BobRewardVideoActivity, view)
            3 -> AppPrivacyDialog.handleBackClick(target as AppPrivacyDialog, view)
            4 -> {
                val dialog = target as AdCouponDialog
                Logger2.log("onClick")
                // The event is sent with source 3 before the listener runs, so it is logged even
                // if onConfirm throws.
                val params = mapOf("source" to 3)
                val event = PandoraCore.buildEventSender(AdFreePrivilegeEvents.rechargeMemberButtonClick)
                event.putParams(params)
                event.send()

                // A null listener still dismisses the dialog. Dismissing with state loss avoids an
                // exception once the host state is saved.
                dialog.listener?.onConfirm()
                dialog.dismissAllowingStateLoss()
            }
            5 -> {
                val fragment = target as VerifyCodeFragment
                // The submit coroutine runs in the view lifecycle scope, so it is cancelled when
                // the fragment view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = VerifyCodeSubmitAction(fragment, null)
                )
            }
            6 -> {
                val fragment = target as LoginConfirmFragment
                fragment.navigateUp3()
            }
            7 -> {
                val fragment = target as CircleBlockFragment
                fragment.popupWindow.dismiss()
            }
            8 -> {
                val fragment = target as EditProfileFragment
                fragment.clickAction?.perform()
            }
            9 -> {
                val dialog = target as GameDetailShareDialogV2
                // Only shares opened from "gameDetail" report a close result. The dialog is
                // dismissed for every source.
                if (dialog.args.source == "gameDetail") {
                    val gameId = dialog.args.gameId
                    val map = mapOf("gameid" to gameId, "result" to 2, "reason" to "用户关闭")
                    Logger2.tag("Detail-Share-Analytics")
                    Logger2.log("关闭按钮点击 $map")
                    EventTracker
                        .trackWithMap(EventCatalog.GAME_DETAIL_SHARE_RESULT, map)
                }
                dialog.dismissAllowingStateLoss()
            }
            10 -> {
                val dialog = target as UgcCommentDeleteDialog
                // The flag is set before dismissal, so it is already true while the dismiss runs.
                dialog.isCommentDeleted = true
                dialog.dismissAllowingStateLoss()
            }
            12 -> {
                val dialog = target as ChildCreatedDialog
                EventTracker.trackWithPairs(
                    EventCatalog.CHILD_CREATED_TOAST_CLICK,
                    "action" to "exit",
                    "toast_type" to "1"
                )
                // The close icon is hidden at once while the animator plays backwards. If animator
                // is null, nothing is reversed and no dismiss listener is added.
                val ivClose = dialog.binding.ivClose
                ivClose.visibility = View.INVISIBLE
                val reverseAnimator = dialog.animator
                reverseAnimator?.reverse()
                val listenedAnimator = dialog.animator
                listenedAnimator?.addListener(ChildCreatedDialog.DismissOnAnimationEndListener(dialog))
            }
            13 -> {
                val fragment = target as GameDownloadedDialog
                EventTracker.trackWithPairs(
                    EventCatalog.GAME_DOWNLOADED_DIALOG_CLOSE,
                    "gameid" to fragment.args.gameInfo.id,
                    "packagename" to fragment.args.gameInfo.packageName
                )
                fragment.navigateUp3()
            }
            15 -> {
                val dialog = target as UserReportDialog
                dialog.dismiss()
            }
        }
    }
}
