/*
 * Shares the image at the given path to a QQ friend through ShareUtil; the name and error message
 * are ignored, so an empty path is passed on unchanged.
 */
package app.share

import androidx.fragment.app.FragmentActivity
import com.meta.box.data.model.share.QQShareBean
import share2.ShareUtil

class ShareToQQFriendAction(private val activity: FragmentActivity) : (String, String, String) -> Unit {
    override fun invoke(absolutePath: String, name: String, errorMsg: String) {
        ShareUtil.shareQqImage(activity, QQShareBean.QQScene.FRIEND, absolutePath)
    }
}
