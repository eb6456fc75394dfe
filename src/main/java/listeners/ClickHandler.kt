/*
 * Routes clicks from several screens through one listener: type picks the branch, and obj is cast
 * to that branch's owner before its action runs. A type with no branch does nothing. Each branch
 * reads state straight from the owner's binding or fields, so the owner must be fully set up
 * before a click arrives.
 */
package listeners

import android.Manifest
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.meta.android.bobtail.ui.view.VideoBottomView
import com.meta.box.R
import com.meta.box.ui.developer.DeveloperSelectDialog
import com.meta.box.ui.developer.MetaVerseFragment
import app.developer.handlers.MetaVerseZipPickCallback
import app.util6.ToastUtil2
import com.meta.box.ui.pswd.AccountPasswordChangeFragment
import articlecomment.ArticleCommentDetailDialog
import realname.RechargeTipsDialog

/**
 * One listener serves many views. type picks the action and obj must be the matching owner, or the
 * cast throws. The other types, which nothing creates, stand in ClickHandlerUncalled.
 */
class ClickHandler(val obj: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Passes both the owner and the clicked view on to the static handler.
            4 -> VideoBottomView.handleActionClick(obj as VideoBottomView, v)

            7 -> (obj as ArticleCommentDetailDialog).replyToComment()

            // Reads the input text before dismissing, so the callback gets the typed value; a null
            // onConfirm still dismisses.
            9 -> {
                (obj as DeveloperSelectDialog).let {
                    val value = it.binding.etInput.text.toString()
                    it.onConfirm?.invoke(value)
                    it.dismissAllowingStateLoss()
                }
            }

            // While initialized is set, a toast blocks a second pick. Otherwise the callback and
            // the APK mime type must be set on the launcher before the permission request starts
            // it.
            10 -> {
                (obj as MetaVerseFragment).let {
                    if (it.initialized.get()) {
                        ToastUtil2.showToast("当前有正在下载的版本，请稍后再试")
                    } else {
                        val launcher = it.openFileLauncher
                        launcher.resultCallback = MetaVerseZipPickCallback(it)
                        launcher.mimeType = "application/vnd.android.package-archive"
                        launcher.permission.launch(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        )
                    }
                }
            }

            14 -> {
                (obj as AccountPasswordChangeFragment).let {
                    val ivShowPwd = it.binding.etNewPassword
                    val ivShowEyes = it.binding.ivNewEyes

                    // HideReturnsTransformationMethod means the password is shown, so this branch
                    // masks it and sets the invisible icon; the else branch does the reverse.
                    if (ivShowPwd.transformationMethod is HideReturnsTransformationMethod) {
                        ivShowPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                        ivShowEyes.setImageResource(R.drawable.icon_password_invisible)
                    } else {
                        ivShowPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        ivShowEyes.setImageResource(R.drawable.icon_password_visible)
                    }
                    // Puts the cursor back at the end of the text after the switch.
                    ivShowPwd.setSelection(ivShowPwd.text.toString().length)
                }
            }

            // Only closes the dialog; no other state is touched.
            16 -> (obj as RechargeTipsDialog).dismiss()
        }
    }

}
