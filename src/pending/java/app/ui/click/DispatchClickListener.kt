package app.ui.click

import ads.AdPreloader
import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.ui.developer.DevPandoraToggleFragment
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.dialog.InvestigationDialogFragment
import com.meta.box.ui.floatingball.exit.FloatingAdFragment
import com.meta.box.ui.mgs.expand.MgsConversationView
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import logging.Logger2
import mgs.MgsDialogManager
import app.navigation.CustomerServiceLauncher
import pager.PagerFragment
import realname.RealNameFloatingWindow
import recharge.RechargeDialog
import app.util6.ToastUtil2

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class DispatchClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Kinds 0 to 14 each cast target to their own type and any other kind casts it to
     * RealNameFloatingWindow; a target of the wrong type throws ClassCastException when clicked.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Only the cast runs here, so a wrong target type throws and a matching one does
            // nothing.
            0 -> {
                // Nothing to do beyond requiring the control view
                target as StyledPlayerControlView
            }
            1 -> {
                val activity = target as MemberGuideRewardVideoActivity
                // The dialog and player view steps are skipped when null, but play() runs in every
                // case.
                activity.dialog?.dismiss()
                activity.binding?.playerView?.d()
                activity.getPlayer().play()
            }
            2 -> {
                // The parameter type cannot be checked at runtime; a null target makes the click
                // do nothing.
                @Suppress("UNCHECKED_CAST")
                val callback = target as ((Boolean) -> Any?)?
                callback?.invoke(true)
            }
            3 -> {
                (target as RechargeDialog).dismissAllowingStateLoss()
            }
            4 -> {
                (target as EditProfileFragment).picker?.dismiss()
            }
            5 -> {
                (target as AppraiseDetailDialog).showReplyDialog(null, 0)
            }
            6 -> {
                (target as FullScreenGameDetailVideoPlayFragment).exitFullScreen()
            }
            7 -> {
                (target as UgcCommentDetailDialog).dismissAllowingStateLoss()
            }
            8 -> {
                val fragment = target as DevPandoraToggleFragment
                val keyword = fragment.getBinding().etSearch.text.toString()
                // The keyboard is hidden even when the keyword is empty, and an empty keyword
                // leaves the shown list untouched.
                fragment.hideKeyboard(fragment.getBinding().etSearch)
                if (keyword.isNotEmpty()) {
                    fragment.getAdapter().submitData(fragment.items.filter {
                        // The match is case-sensitive, so "ab" matches "xabc" but not "XAB".
                        it.key.contains(keyword, false) || it.name.contains(keyword, false) || it.desc.contains(keyword, false)
                    })
                }
            }
            9 -> {
                target as MetaVerseFragment
                ToastUtil2.showToastIfNotEmpty("\u4e0d\u652f\u6301\u5207\u6362\uff0c\u9700\u8981\u8fd4\u56de\u5207\u6362\u3010\u5168\u5c40\u73af\u5883\u3011")
            }
            10 -> {
                val dialog = target as InvestigationDialogFragment
                // submit runs before dismiss; with no picker neither runs.
                dialog.picker?.submit()
                dialog.picker?.dismiss()
            }
            11 -> {
                val fragment = target as PagerFragment
                val currentItem = fragment.getBinding().viewPager.currentItem
                // The pager stops at the last page: with last index 3, page 2 moves to 3 and page
                // 3 stays.
                if (currentItem < fragment.getLastPageIndex()) {
                    fragment.getBinding().viewPager.currentItem = currentItem + 1
                }
            }
            12 -> {
                val fragment = target as FloatingAdFragment
                val container = fragment.adContainer
                if (container != null) {
                    // Preloading runs even when no container exists, but only while an activity is
                    // attached.
                    Logger2.root.log("close ad")
                    container.removeAllViews()
                    container.visibility = View.GONE
                }
                val activity = fragment.activity
                if (activity != null) {
                    AdPreloader.preload(activity)
                }
            }
            13 -> {
                val view = target as MgsConversationView
                // Empty text is sent as well, and the input dialog closes after every send.
                view.sendText(view.binding.etMessage.text.toString())
                MgsDialogManager.inputDialog?.dismiss()
            }
            14 -> {
                val fragment = target as AccountPasswordFindFragment
                // requireActivity throws if the fragment is not attached.
                CustomerServiceLauncher.startCustomerService(
                    fragment.requireActivity(),
                    null,
                    CustomerServiceSource.Normal,
                    false
                )
            }
            else -> {
                (target as RealNameFloatingWindow).close()
            }
        }
    }
}
