/*
 * Finishes a save-image share: with a file path it adds the image to the gallery and reports
 * success to the bitmap view model, otherwise it reports failure with the given error message.
 */
package app.share

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.ShareResult
import java.io.File

class SaveImageShareAction(
    private val viewModel: GameDetailShareBitmapViewModel,
    private val platformInfo: SharePlatformInfo,
    private val shareInfo: GameDetailShareInfo,
    private val activity: FragmentActivity
) : (String, String, String) -> Unit {
    override fun invoke(absolutePath: String, name: String, errorMsg: String) {
        // An empty path means no image file was produced, so only errorMsg is used.
        if (TextUtils.isEmpty(absolutePath)) {
            viewModel.onShareResult(ShareResult.Failed(platformInfo.platform, shareInfo, errorMsg))
        } else {
            MediaStore.Images.Media.insertImage(activity.contentResolver, absolutePath, name, null)
            // The scan broadcast asks the media scanner to index the saved file so it shows up in
            // gallery apps.
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(absolutePath))))
            viewModel.onShareResult(ShareResult.Success(platformInfo.platform, shareInfo))
        }
    }
}
