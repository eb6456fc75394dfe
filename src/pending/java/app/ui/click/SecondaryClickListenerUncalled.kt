package app.ui.click

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import collect.immutable.a1_2
import collect.immutable.b0_2
import collect.immutable.u0_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.meta.android.bobtail.ui.activity.BobtailWebActivity
import com.meta.box.ui.attentioncircle.AttentionCircleFragment
import com.meta.box.ui.auth.LoginConfirmFragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView
import com.meta.box.ui.detail.ugc.UgcCommentDeleteDialog
import com.meta.box.ui.game.GameDownloadedDialog
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ad.coupon.AdCouponDialog
import ralnetia.ArchivedBuildListGuideDialog
import app.solsanex.SolsaNexDialog
import app.imageload.AvatarPhotoOverlay
import logging.Logger2
import app.mgs.dialog.ConfirmDialog
import app.share.help.VideoShareDialog
import java.util.Objects
import kotlinx.coroutines.launch

/*
 * Kinds of SecondaryClickListener that nothing in the app creates, split out unchanged so the
 * called kinds compile; see README.
 */
class SecondaryClickListenerUncalled(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val outer = (target as StyledPlayerControlView.i_2).`this$0$`
                val player = outer.K
                if (player != null) {
                    val trackSelectionParameters = player.y()
                    val parametersBuilder = trackSelectionParameters.b()
                    // Copy the current set of track types and add type 3 to it
                    val typesBuilder = b0_2.a_2<Int>()
                    typesBuilder.e(trackSelectionParameters.y)
                    typesBuilder.g(3)
                    val size = typesBuilder.b_4
                    val types: b0_2<*> = when (size) {
                        0 -> u0_2.j
                        1 -> a1_2(Objects.requireNonNull(typesBuilder.a[0]))
                        else -> {
                            val built = b0_2.m(size, typesBuilder.a)
                            typesBuilder.b_4 = built.size
                            typesBuilder.c = true
                            built
                        }
                    }
                    outer.K.B(parametersBuilder.d(types).a())
                    outer.n0.dismiss()
                }
            }
            1 -> BobtailWebActivity.onCloseClick(target as BobtailWebActivity, view)
            2 -> {
                val dialog = target as AdCouponDialog
                Logger2.log("onClick close")
                dialog.listener?.dismiss()
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val fragment = target as ArchivedBuildListGuideDialog
                fragment.dismissAllowingStateLoss()
                EventTracker.trackEvent(EventCatalog.BUILD_LIST_GUIDE_CLOSE)
            }
            4 -> {
                val fragment = target as AttentionCircleFragment
                EventTracker.trackEvent(EventCatalog.ATTENTION_CIRCLE_BACK)
                fragment.findNavController().popBackStack()
            }
            5 -> {
                val fragment = target as LoginConfirmFragment
                fragment.viewModel.loginState.value?.let { loginRequest ->
                    fragment.viewModel.confirmLogin(loginRequest.url)
                }
            }
            6 -> {
                val cover = target as GameDetailCoverVideoPlayerControllerView
                cover.controller?.playerViewModel?.toggleVolume()
                cover.trackMuteToggle(1)
            }
            7 -> {
                val overlay = target as AvatarPhotoOverlay
                overlay.dismiss()
            }
            8 -> {
                val fragment = target as UgcCommentDeleteDialog
                fragment.dismissAllowingStateLoss()
            }
            9 -> {
                val dialog = target as SolsaNexDialog
                dialog.dismissAllowingStateLoss()
            }
            12 -> {
                val dialog = target as GameDownloadedDialog
                EventTracker.trackWithPairs(
                    EventCatalog.GAME_DOWNLOADED_DIALOG_LAUNCH,
                    "gameid" to dialog.args.gameInfo.id,
                    "packagename" to dialog.args.gameInfo.packageName
                )
                dialog.viewLifecycleOwner.lifecycleScope.launch(
                    block = GameDownloadedDialog.InitLaunchCoroutine(dialog, null)
                )
            }
            13 -> {
                val dialog = target as ConfirmDialog
                dialog.dismiss()
            }
            else -> {
                val dialog = target as VideoShareDialog
                dialog.dismiss()
            }
        }
    }
}
