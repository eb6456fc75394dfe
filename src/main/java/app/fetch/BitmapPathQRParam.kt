package app.fetch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.view.richeditor.utils.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.DecodeHints
import com.king.zxing.util.CodeUtils

data class BitmapPathQRParam(
    val path: String
) : TextFetcher {

    override suspend fun fetchText(): String = withContext(Dispatchers.IO) {
        if (path.isEmpty()) {
            // An empty path fails before any decoding with an IllegalStateException, not a
            // QRCodeException.
            throw IllegalStateException("请重新选择图片")
        }
        val text = (if (path.startsWith("content://")) {
            // The Context comes from Koin because the class holds only the path, and a Koin
            // application that has not been started is an error.
            val koinApp = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val contentResolver = koinApp.koin.get<Context>().contentResolver
            val uri = Uri.parse(path)
            // ImageDecoder needs API 28 (P), so older releases use
            // MediaStore.Images.Media.getBitmap.
            val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
            if (bitmap != null) {
                val smallBitmap = BitmapUtil.decodeSampledBitmap(bitmap, 480)
                if (smallBitmap != null) {
                    val result = CodeUtils.parseCodeResult(smallBitmap, DecodeHints.hints)
                    result?.text
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            val options = BitmapFactory.Options()
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val actualWidth = options.outWidth.toFloat()
            val actualHeight = options.outHeight.toFloat()

            // Downsample so the decoded image fits roughly into 480x640
            val widthRatio = if (actualWidth > 480) (actualWidth / 480).toInt() else 1
            val heightRatio = if (actualHeight > 640) (actualHeight / 640).toInt() else 1
            // The larger ratio wins: for example, 2000x1500 gives a width ratio of 4 and a height
            // ratio of 2, so inSampleSize is 4.
            val inSampleSize = Math.max(widthRatio, heightRatio)
            options.inSampleSize = if (inSampleSize <= 0) 1 else inSampleSize
            // Clearing this flag makes the second decodeFile return a real bitmap at the computed
            // sample size.
            options.inJustDecodeBounds = false
            CodeUtils.parseCodeResult(BitmapFactory.decodeFile(path, options), DecodeHints.hints)?.text
        }) ?: ""
        if (text.isEmpty()) {
            throw QRCodeException(this@BitmapPathQRParam, "没有发现二维码")
        }
        return@withContext text
    }
}
