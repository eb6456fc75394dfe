/*
 * Click handler that copies the current user's meta number from the fragment's account interactor
 * to the system clipboard, then shows a confirmation toast.
 */
package app.friend2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.im.friendadd.AddFriendFragment

/**
 * 处理复制Meta号事件
 */
class CopyMetaNumberHandler(
    private val fragment: AddFriendFragment,
) : (View) -> Unit {
    override fun invoke(value: View) {
        // metaNumber is null while userInfoData holds no value; the clip is still built and the
        // toast still shown.
        val metaNumber = fragment.accountInteractor.userInfoData.value?.metaNumber
        val clipboard = fragment.requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("Label", metaNumber)
        // If the clipboard service lookup yields null, nothing is copied, yet the toast still
        // appears.
        clipboard?.setPrimaryClip(clipData)
        ToastUtil2.showToastRes(R.string.friends_already_copy_233_number)
    }
}
