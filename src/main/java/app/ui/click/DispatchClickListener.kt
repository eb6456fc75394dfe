package app.ui.click

import android.view.View
import androidx.fragment.app.DialogFragment
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import app.navigation.CustomerServiceLauncher
import app.util6.ToastUtil2
import realname.BaseFloatingWindow

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class DispatchClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Kinds 0 to 14 each cast target to their own type and any other kind casts it to
     * BaseFloatingWindow; a target of the wrong type throws ClassCastException when clicked. The
     * kinds that nothing creates stand in DispatchClickListenerUncalled.
     */
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val activity = target as MemberGuideRewardVideoActivity
                // The dialog and player view steps are skipped when null, but play() runs in every
                // case.
                activity.dialog?.dismiss()
                activity.binding?.playerView?.onResume()
                activity.player.play()
            }
            3 -> {
                // A recharge dialog or the article comment dialog; both close the same way.
                (target as DialogFragment).dismissAllowingStateLoss()
            }
            4 -> {
                (target as EditProfileFragment).cityPicker?.dismiss()
            }
            5 -> {
                (target as AppraiseDetailDialog).scrollToReply(null, 0)
            }
            6 -> {
                (target as FullScreenGameDetailVideoPlayFragment).exitFullScreen()
            }
            9 -> {
                target as MetaVerseFragment
                ToastUtil2.showToastIfNotEmpty("\u4e0d\u652f\u6301\u5207\u6362\uff0c\u9700\u8981\u8fd4\u56de\u5207\u6362\u3010\u5168\u5c40\u73af\u5883\u3011")
            }
            14 -> {
                val fragment = target as AccountPasswordFindFragment
                // requireActivity throws if the fragment is not attached.
                CustomerServiceLauncher.open(
                    fragment.requireActivity(),
                    entranceAction = null,
                    source = CustomerServiceSource.Normal,
                    withThirdParty = false
                )
            }
            else -> {
                (target as BaseFloatingWindow).dismiss()
            }
        }
    }
}
