/*
 * Picker callback that turns the first selected image into a path or Uri and loads it with Glide
 * into a CouponBitmapTarget for the dialog; cancelling the picker dismisses the dialog.
 */
package app.developer.handlers

import android.net.Uri
import app.util4.CommonUtils
import com.bumptech.glide.Glide
import com.meta.box.R
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class CouponImageResultListener(
    private val dialog: TestSuperRecommendGameDialog
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.isEmpty()) return

        val item = result[0]

        // 裁剪未压缩取 localPath，未压缩取 originalPath，其余取 subtitle
        val imagePath = if (item.isCut && !item.isCompressed) item.cutPath
        else if (!item.isCompressed && (!item.isCut || !item.isCompressed)) item.originalPath
        else item.compressPath

        // 选择正确的 Uri/Path
        val finalPath = if (CommonUtils.isContentUri(imagePath) && !item.isCut && !item.isCompressed) {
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
