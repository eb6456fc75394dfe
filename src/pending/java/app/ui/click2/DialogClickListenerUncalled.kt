package app.ui.click2

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.archived.ArchivedAllDialog
import app.editor2.UgcCreatorProtocolDialog
import realname.dialog.ConfirmClearRealNameDialog
import com.meta.android.bobtail.ui.view.DownloadAppInfoDialog
import com.meta.android.bobtail.ui.view.FbDetailReasonDialog
import com.meta.box.R
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.ui.accountsetting.AccountSwitchFragment
import com.meta.box.ui.aboutus.AboutUsFragment
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView
import com.meta.box.ui.mgs.message.MgsFloatMessageView
import com.meta.box.util.extension.setResult

/*
 * Action codes of DialogClickListener that nothing in the app creates, split out unchanged so the
 * called codes compile; see README.
 */
class DialogClickListenerUncalled(val target: Any?, val action: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (action) {
            0 -> {
                (target as AttentionRepository).callback?.onBackspaceEvent()
            }
            1 -> {
                DownloadAppInfoDialog.onDownloadClick(target as DownloadAppInfoDialog, it)
            }
            2 -> {
                FbDetailReasonDialog.onFakeTipOffClick(target as FbDetailReasonDialog, it)
            }
            3 -> {
                with(target as MemberGuideRewardVideoActivity) {
                    // The recharge jump runs on every click, but onAdClick is reported only once
                    // per activity, guarded by pendingRelease.
                    moduleService.jumpToRecharge(target,
                        "?source=video",
                        if (fromAssist) "assist_pay" else "inner",
                        gamePkg,
                        4)
                    if (!pendingRelease) {
                        pendingRelease=true
                        MemberGuideRewardVideoActivity.adListener?.onAdClick()
                    }
                }
            }
            4 -> {
                (target as AboutUsFragment).run {
                    // Clicks 1 to 7 only count. The 8th schedules the animation 500 ms later.
                    // Every click after that clears all pending work on mainHandler, including an
                    // animation not yet started, and restarts a 5 s timer that resets the count to
                    // 0.
                    clickCount++
                    if (clickCount == 8) {
                        mainHandler.postDelayed(startAnimationAction, 500)
                    } else if (clickCount > 8) {
                        mainHandler.removeCallbacksAndMessages(null)
                        mainHandler.postDelayed({ clickCount = 0 }, 5000)
                    }
                }
            }
            5 -> {
                (target as AccountSwitchFragment).goBack()
            }
            7 -> {
                with(target as ArchivedAllDialog) {
                    onQuaternaryAction.invoke()
                    dismissAllowingStateLoss()
                }
            }
            9 -> {
                (target as FullScreenGameDetailVideoPlayFragment).findNavController().navigateUp()
            }
            10 -> {
                (target as GameDetailCoverVideoPlayerControllerView).run {
                    controller?.playerViewModel?.play()
                    trackPlayToggle(1)
                }
            }
            11 -> {
                (target as UgcCreatorProtocolDialog).dismissWithResult(0)
            }
            14 -> {
                with(target as MgsFloatMessageView) {
                    updateInputState(true)
                }
            }
            15 -> {
                with(target as ConfirmClearRealNameDialog) {
                    // Setting the result to false before dismissing tells the caller the clear was
                    // cancelled, and the caller gets it even if the dismiss is state-loss
                    // tolerant.
                    val bundle = Bundle()
                    bundle.putBoolean("ConfirmClearRealNameDialog", false)
                    setResult("ConfirmClearRealNameDialog", bundle)
                    dismissAllowingStateLoss()
                    EventTracker.trackEvent(EventCatalog.CLEAR_REAL_NAME_CANCEL)
                }
            }
        }
    }
}
