package app.developer.handlers

import android.net.Uri
import app.util4.CommonUtils
import com.bumptech.glide.Glide
import com.meta.box.R
import media2.MediaItem
import selector.MediaSelectCallback

class CouponImageResultListener(
    private val dialog: TestSuperRecommendGameDialog
) : MediaSelectCallback<MediaItem> {

    override fun onResult(result: ArrayList<MediaItem>) {
        // An empty selection loads nothing and leaves the dialog open. Only onCancel dismisses it.
        if (result.isEmpty()) return

        val item = result[0]

        // 裁剪未压缩取 localPath，未压缩取 originalPath，其余取 subtitle
        val imagePath = if (item.hasLocalPath() && !item.hasAlias()) item.localPath
        else if (!item.hasAlias() && (!item.hasLocalPath() || !item.hasAlias())) item.originalPath
        else item.subtitle

        // 选择正确的 Uri/Path
        val finalPath = if (CommonUtils.isContentUri(imagePath) && !item.hasLocalPath() && !item.hasAlias()) {
            Uri.parse(imagePath)
        } else {
            imagePath
        }

        Glide.with(dialog.binding.bigImage)
            .asBitmap()
            .load(finalPath)
            .placeholder(R.drawable.placeholder_corner_24)
            .into(CouponBitmapTarget(dialog))
    }

    override fun onCancel() {
        dialog.dismissAllowingStateLoss()
    }
}
