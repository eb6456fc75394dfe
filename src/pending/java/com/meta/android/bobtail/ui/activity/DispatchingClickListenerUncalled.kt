package com.meta.android.bobtail.ui.activity

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.viewpager2.widget.ViewPager2
import com.meta.android.bobtail.ui.view.DownloadAppInfoDialog
import com.meta.android.bobtail.ui.view.SplashAdView
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView
import com.meta.box.ui.detail.sharev2.GameDetailShareBitmapDialog
import com.meta.box.ui.detail.ugc.UgcCommentPublishBottomDialog
import com.meta.box.ui.search.MetaSearchView
import com.meta.box.util.extension.setVisibilityAnimated
import app.editor2.UgcCreatorProtocolDialog
import app.family.MyFamilyMatchFragment
import app.gamedetail.FullScreenGameDetailVideoPlayFragmentArgs
import app.share.ShareUtils
import android.widget.TextView

/*
 * Branches of DispatchingClickListener that nothing in the app creates (types 0-3, 6-10, 12, 13,
 * 17 and 18; their screens set their own listeners). Kept here, out of the build, so that the
 * used branches of DispatchingClickListener compile; see README.
 */
class DispatchingClickListenerUncalled(@JvmField val context: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                BobFullScreenActivity.onViewClick(context as BobFullScreenActivity, view)
                return
            }
            1 -> {
                DownloadAppInfoDialog.onViewClick(context as DownloadAppInfoDialog, view)
                return
            }
            2 -> {
                SplashAdView.onViewClick(context as SplashAdView, view)
                return
            }
            3 -> {
                val activity = context as MemberGuideRewardVideoActivity
                // A null dialog is skipped, but onAdClose still fires before the activity
                // finishes.
                activity.dialog?.dismiss()
                MemberGuideRewardVideoActivity.adCallback?.onAdClose()
                activity.finish()
                return
            }
            6 -> {
                val fragment = context as EditProfileFragment
                // Confirm runs before dismiss; both are skipped when picker is null.
                fragment.picker?.confirm()
                fragment.picker?.dismiss()
                return
            }
            7 -> {
                val fragment = context as FullScreenGameDetailVideoPlayFragment
                fragment.exitFullScreen()
                return
            }
            8 -> {
                val controllerView = context as GameDetailCoverVideoPlayerControllerView
                val controller = controllerView.controller
                // Nothing happens unless both controller and playable are set.
                if (controller != null) {
                    val playable = controller.playable
                    if (playable != null) {
                        // 6 = sensor landscape, 7 = sensor portrait
                        val orientation = if (playable.playerContainer.playableSource.isHor()) 6 else 7
                        val fragment: Fragment = controller.fragment
                        val navController = fragment.findNavController()
                        val args = FullScreenGameDetailVideoPlayFragmentArgs(orientation, "\u6e38\u620f\u8be6\u60c5")
                        // The bundle is built by hand, so these keys have to match the
                        // destination's argument names.
                        val bundle = Bundle()
                        bundle.putInt("orientation", args.orientation)
                        bundle.putString("analytic_from", args.analyticFrom)
                        navController.navigate(R.id.game_detail_full_screen_video_play_fragment, bundle)
                    }
                }
                return
            }
            9 -> {
                val dialog = context as GameDetailShareBitmapDialog
                // Detail-page shares report by game id only; others also pass the game code, or an
                // empty string when it is null.
                if (dialog.args.shareInfo.fromGameDetail()) {
                    val gameId = dialog.args.gameId
                    val type = SharePlatformType.LongBitmap
                    ShareUtils.notifyShareResult(
                        gameId, type.platformCode, ShareResult.Canceled(type, dialog.args.shareInfo),
                        dialog.args.shareInfo.shareId
                    )
                } else {
                    val gameId = dialog.args.gameId
                    val gameCode = dialog.args.shareInfo.gameInfo.gameCode
                    val code = gameCode ?: ""
                    val type = SharePlatformType.LongBitmap
                    ShareUtils.notifyShareResultWithCode(
                        gameId, code, type.platformCode, ShareResult.Canceled(type, dialog.args.shareInfo),
                        dialog.args.shareInfo.shareId
                    )
                }
                val bundle: Bundle = bundleOf("game_detail_share_long_bitmap_result" to false)
                // The result is set before dismissal so the dialog is still attached when it is
                // delivered.
                dialog.setFragmentResult("game_detail_share_long_bitmap", bundle)
                dialog.dismissAllowingStateLoss()
                return
            }
            10 -> {
                val dialog = context as UgcCommentPublishBottomDialog
                dialog.dismissAllowingStateLoss()
                return
            }
            12 -> {
                val dialog = context as UgcCreatorProtocolDialog
                val tvProtocolPop: TextView = dialog.binding.tvProtocolPop
                tvProtocolPop.setVisibilityAnimated(true)
                return
            }
            13 -> {
                val fragment = context as MyFamilyMatchFragment
                var currentItem = fragment.binding.viewPager.currentItem
                // Steps back one page; on the first page the click does nothing.
                if (currentItem > 0) {
                    val viewPager: ViewPager2 = fragment.binding.viewPager
                    currentItem--
                    viewPager.setCurrentItem(currentItem)
                }
                return
            }
            17 -> {
                val searchView = context as MetaSearchView
                searchView.onCancelClick?.invoke()
                return
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = context as (View) -> Unit
                listener.invoke(view)
                return
            }
        }
    }
}
