package listeners

import adfree.AdFreeController
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import applog.AppLog
import app.analytics.EventTracker
import com.google.gson.internal.AssetPacksAndChannel
import com.king.zxing.CaptureActivity
import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity
import com.meta.android.bobtail.ui.view.AppDetailFullDialog
import com.meta.android.bobtail.ui.view.DownloadAppInfoDialog
import com.meta.android.bobtail.ui.view.VideoBottomView
import com.meta.box.R
import com.meta.box.data.model.mgs.MgsTabEnum
import com.meta.box.ui.detail.ugc.UgcCommentRealNameDialog
import com.meta.box.ui.developer.DeveloperSelectDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.editor.photo.share.GroupShareFriendInputDialog
import com.meta.box.ui.mgs.view.MgsTabLayout
import com.meta.box.ui.pswd.AccountPasswordChangeFragment
import com.meta.box.ui.pswd.AccountPasswordSetFragment
import articlecomment.ArticleCommentDetailDialog
import dialog.ActionConfirmDialog
import ad.events.RealNameAdEvents
import app.developer.handlers.MetaVerseZipPickCallback
import org.koin.core.context.GlobalContext
import realname.RechargeTipsDialog
import app.recommend.tag.TagListItem
import app.util6.ToastUtil2

/*
 * Branches of ClickHandler that nothing in the app creates: type 0 repeats zxing-lite's torch
 * button (its fields are private to the library); the other owners set their own click lambdas.
 * Kept here, out of the build, so that the used branches of ClickHandler compile; see README.
 */
class ClickHandlerUncalled(val obj: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val captureActivity = obj as CaptureActivity
                val controller = captureActivity.c
                if (controller != null) {
                    val camera = controller.h
                    // Torch state 1 means the flashlight is on.
                    val isEnabled = camera != null && camera.cameraInfo.torchState.value == 1
                    // Sets the torch to the opposite state and mirrors it in the button's selected
                    // state.
                    captureActivity.c.a(!isEnabled)
                    captureActivity.b_4?.isSelected = !isEnabled
                }
            }

            1 -> BobRewardVideoActivity.onFeedbackClick(obj as BobRewardVideoActivity, v)

            2 -> AppDetailFullDialog.handleDownloadClick(obj as AppDetailFullDialog, v)

            3 -> DownloadAppInfoDialog.onCloseClick(obj as DownloadAppInfoDialog, v)

            5 -> {
                (obj as AdFreeController).let {
                    AppLog.d("点击了去实名")
                    // The activity is held weakly. If it is gone, nothing opens, but the click is
                    // still tracked.
                    val activity: Activity? = it.activityRef.get() as AppCompatActivity?
                    val gamePackageName = it.gamePackageName
                    if (activity != null) {
                        val context: Context = GlobalContext.get().get<Application>()
                        // The action is this app's package plus ".realname.jump", and setPackage
                        // keeps the intent inside this app.
                        val intent = Intent(context.packageName + ".realname.jump")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("extra_string_pkg_name", gamePackageName)
                        intent.putExtra("extra_type", 0)
                        intent.putExtra("extra_from", 16)
                        intent.setPackage(context.packageName)
                        activity.startActivity(intent)
                    }
                    EventTracker.trackWithPairs(RealNameAdEvents.realNameClick, "packagename" to gamePackageName)
                }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                (obj as ((Boolean) -> Unit)?)?.invoke(true)
            }

            8 -> {
                (obj as UgcCommentRealNameDialog).let {
                    // The flag is set before dismissing, so it is already true when the dismissal
                    // runs.
                    it.confirmed = true
                    it.dismissAllowingStateLoss()
                }
            }


            // Only clears the input.
            11 -> (obj as GroupShareFriendInputDialog).binding.etInput.setText("")

            12 -> {
                (obj as ActionConfirmDialog).let {
                    it.listener.onConfirm()
                    it.dismiss()
                }
            }

            13 -> (obj as MgsTabLayout).selectTab(MgsTabEnum.MY_FRIEND_TAB)

            15 -> {
                (obj as AccountPasswordSetFragment).let {
                    // Same toggle as type 14, for the single password field.
                    if (it.binding.etPassword.transformationMethod is HideReturnsTransformationMethod) {
                        it.binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                        it.binding.ivEyes.setImageResource(R.drawable.icon_password_invisible)
                    } else {
                        it.binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        it.binding.ivEyes.setImageResource(R.drawable.icon_password_visible)
                    }
                    it.binding.etPassword.setSelection(it.binding.etPassword.text.toString().length)
                }
            }

            else -> {
                (obj as TagListItem).let {
                    it.onClick.invoke(it.tagInfo)
                }
            }
        }
    }
}
