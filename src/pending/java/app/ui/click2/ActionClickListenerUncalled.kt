package app.ui.click2

import android.app.Dialog
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Process
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import ad.ui.GiveUpDialogBinding
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.archived.ArchivedAllDialog
import com.meta.box.util.extension.showKeyboard
import app.editor2.EditorBanDialog
import app.mgs.input.ShareUgcPublishDialog
import realname.dialog.ConfirmClearRealNameDialog
import app.ui.click.DispatchClickListener
import app.util6.ToastUtil2
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.android.bobtail.ui.view.FbDetailReasonDialog
import com.meta.box.R
import com.meta.box.ad.R as AdR
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.ui.aboutus.AboutUsFragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView
import com.meta.box.ui.developer.BuildConfigFragment
import com.meta.box.ui.login.LoginAgreementDialog
import com.meta.box.ui.mgs.expand.MgsConversationView
import com.meta.box.ui.mgs.message.MgsFloatMessageView
import kotlinx.coroutines.launch

/*
 * Action codes of ActionClickListener that nothing in the app creates, split out unchanged so the
 * called codes compile; see README.
 */
class ActionClickListenerUncalled(val target: Any?, val action: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (action) {
            0 -> {
                (target as EmojiPagerPage).callback?.onBackspaceEvent()
            }
            1 -> {
                FbDetailReasonDialog.onVulgarTipOffClick(target as FbDetailReasonDialog, it)
            }
            // Once the countdown reaches zero the click closes the ad; before that it asks the
            // user to confirm giving up.
            2 -> {
                with(target as MemberGuideRewardVideoActivity) {
                    if (countdownSeconds <= 0) {
                        MemberGuideRewardVideoActivity.adListener?.onAdClose()
                        finish()
                    } else if (!isFinishing && !isDestroyed && (dialog == null || !dialog!!.isShowing)) {
                        dialog = Dialog(this, AdR.style.DialogStyle)
                        val bind = GiveUpDialogBinding.bind(getLayoutInflater().inflate(AdR.layout.dialog_member_reward_tips, null, false))
                        bind.giveUpText.setOnClickListener(DispatchingClickListener(this, 3))
                        bind.goOnText.setOnClickListener(DispatchClickListener(this, 1))
                        dialog?.run {
                            // The dialog can't be dismissed by back or an outside tap, so it
                            // closes only through the two buttons below.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            window?.setDimAmount(0.75f)
                            setContentView(bind.root)
                            show()
                        }
                        // Playback is paused while the dialog is up; a GLSurfaceView also needs
                        // its own onPause.
                        binding?.playerView?.videoSurfaceView?.let { if (it is GLSurfaceView) it.onPause() }
                        player.pause()
                    }
                }
            }
            3 -> {
                (target as AboutUsFragment).findNavController().navigate(R.id.devEnvFragment)
            }
            5 -> {
                with(target as ArchivedAllDialog) {
                    onTertiaryAction.invoke()
                    dismissAllowingStateLoss()
                }
            }
            8 -> {
                (target as GameDetailCoverVideoPlayerControllerView).toggleController()
            }
            10 -> {
                with(target as BuildConfigFragment) {
                    val context = this.requireContext()
                    val packageManager = this.requireActivity().packageManager
                    // Relaunch the app, then kill the current process
                    packageManager.getLaunchIntentForPackage(context.packageName)?.let { startIntent ->
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(startIntent)
                    }
                    Process.killProcess(Process.myPid())
                }
            }
            12 -> {
                (target as EditorBanDialog).dismissAllowingStateLoss()
            }
            14 -> {
                (target as LoginAgreementDialog).dismissAllowingStateLoss()
            }
            15 -> {
                (target as MgsConversationView).resetConversation()
            }
            16 -> {
                (target as MgsFloatMessageView).showInputDialog()
            }
            17 -> {
                (target as ConfirmClearRealNameDialog).run {
                    val trim = binding.etRealName.text.trim().toString()
                    val trim2 = binding.etIdNumber.text.trim().toString()
                    // The name is checked before the id number, so only the first empty field gets
                    // the toast and the keyboard.
                    if (trim.isEmpty()) {
                        ToastUtil2.showToastIfNotEmpty("请输入真实姓名")
                        binding.etRealName.showKeyboard()
                    } else if (trim2.isEmpty()) {
                        ToastUtil2.showToastIfNotEmpty("请输入身份证号")
                        binding.etIdNumber.showKeyboard()
                    } else {
                        // The confirm event is tracked before the submit starts, whatever its
                        // result.
                        EventTracker.trackEvent(EventCatalog.CLEAR_REAL_NAME_CONFIRM)
                        viewModel.viewModelScope.launch {
                            viewModel.submitRealName(trim, trim2)
                        }
                    }
                }
            }
            else -> {
                with(target as ShareUgcPublishDialog) {
                    inputBinding.tvInput.setText("")
                }
            }
        }
    }
}
