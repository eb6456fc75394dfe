package com.meta.android.bobtail.ui.activity

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.archived2.ArchivedPublishedDialog
import com.meta.android.bobtail.ui.view.DownloadAppInfoDialog
import com.meta.android.bobtail.ui.view.SplashAdView
import com.meta.box.R
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.archived.ArchivedHomeTabFragment
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView
import com.meta.box.ui.detail.sharev2.GameDetailShareBitmapDialog
import com.meta.box.ui.detail.ugc.UgcCommentPublishBottomDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.floatingball.exit.FloatingActivity
import com.meta.box.ui.login.LoginFragment
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import com.meta.box.ui.search.MetaSearchView
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.file.core.ui.AppFileInfoActivity
import app.editor2.UgcCreatorProtocolDialog
import app.family.MyFamilyMatchFragment
import app.fileinfo2.AsyncState
import app.gamedetail.FullScreenGameDetailVideoPlayFragmentArgs
import logging.Logger2
import app.navigation.GameDetailNavigator
import app.share.ShareUtils
import app.util6.ToastUtil2

/**
 * Click listener shared by several screens; [type] selects which handler runs on [context].
 */
class DispatchingClickListener(@JvmField val context: Any, @JvmField val type: Int) : View.OnClickListener {

    /**
     * Each branch casts context to the type its id expects; a wrong pairing throws
     * ClassCastException. Any type outside 0..18 is treated as AppFileInfoActivity.
     */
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
            4 -> {
                val fragment = context as ArchivedHomeTabFragment
                fragment.binding.viewPager.setCurrentItem(1)
                return
            }
            5 -> {
                val dialog = context as ArchivedPublishedDialog
                // The callback runs while the dialog is still attached; dismissAllowingStateLoss
                // also works after state has been saved.
                dialog.onConfirm.invoke()
                dialog.dismissAllowingStateLoss()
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
            11 -> {
                val fragment = context as MetaVerseFragment
                val text = fragment.binding.etGameId.text.toString()
                // Empty input only shows a toast; non-numeric text makes toLong throw
                // NumberFormatException.
                if (text.length == 0) {
                    ToastUtil2.showToastIfNotEmpty("\u8bf7\u8f93\u5165GameId")
                } else {
                    val checked = fragment.binding.cbDirectLaunch.isChecked
                    GameDetailNavigator.navigateToGameDetail(
                        fragment, text.toLong(), ResIdBean().setCategoryID(100001), "",
                        autoDownloadGame = checked, isFromDev = true
                    )
                }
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
            14 -> {
                val activity = context as FloatingActivity
                // Cleared before logging, tracking and finishing, so the activity is already
                // inactive when finish runs.
                activity.isActive = false
                val logger = Logger2.instance
                logger.log("lnExit")
                val map = hashMapOf(
                    "gameid" to activity.gameId.toString(),
                    "packagename" to activity.gamePackageName
                )
                EventTracker.trackEvent(EventCatalog.FLOATING_EXIT_CLICK, map)
                logger.log("onFloatingBallInterceptor ==null")
                val applicationContext: Context = activity.applicationContext
                com.google.gson.internal.l_2.launchGame(applicationContext, activity.gamePackageName)
                activity.finish()
                return
            }
            15 -> {
                val fragment = context as LoginFragment
                // Toggles between visible and masked text; the icon follows the new state.
                if (fragment.binding.etPassword.transformationMethod is HideReturnsTransformationMethod) {
                    fragment.binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.binding.ivPasswordVisibility.setImageResource(R.drawable.icon_password_invisible)
                } else {
                    fragment.binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    fragment.binding.ivPasswordVisibility.setImageResource(R.drawable.icon_password_visible)
                }
                // Puts the cursor back at the end after the transformation changes.
                fragment.binding.etPassword.setSelection(fragment.binding.etPassword.text.toString().length)
                return
            }
            16 -> {
                val fragment = context as AccountPasswordFindFragment
                fragment.findNavController().popBackStack()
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
            else -> {
                val activity = context as AppFileInfoActivity
                val viewModel = activity.viewModel
                // Settings open only after loading succeeds; any other state shows a retry toast.
                if (viewModel.state.value.loadState !is AsyncState.Success) {
                    Toast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent()
                    // NEW_TASK lets the system settings screen start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }
                return
            }
        }
    }
}
