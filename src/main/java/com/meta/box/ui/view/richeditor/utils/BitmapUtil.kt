package com.meta.box.ui.view.richeditor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Size
import android.view.View
import java.io.ByteArrayOutputStream

/**
 * Bitmaps of views and pictures for the editor's cards and for sharing.
 */
object BitmapUtil {

    /**
     * The view as drawn at its current size, e.g. after ViewUtil.layoutView.
     */
    @JvmStatic
    fun getBitmap(view: View): Bitmap {
        return get8888Bitmap(view)
    }

    /**
     * The view drawn into an ARGB_8888 bitmap; a view without a size gives a 1x1 bitmap.
     */
    @JvmStatic
    fun get8888Bitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * A copy whose longer side is at most maxSize, the same bitmap when it is small enough;
     * null when it cannot be scaled.
     */
    @JvmStatic
    fun decodeSampledBitmap(bitmap: Bitmap, maxSize: Int): Bitmap? {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSize) return bitmap
        val scale = maxSize.toFloat() / longer
        return runCatching {
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1),
                true
            )
        }.getOrNull()
    }

    /**
     * The bitmap re-encoded as JPEG, lowering the quality step by step until it is at most 100 KB;
     * null when it cannot be encoded.
     */
    @JvmStatic
    fun compressImage(bitmap: Bitmap): Bitmap? = runCatching {
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    /**
     * The picture's width and height read from the file without decoding it; 0x0 when unreadable.
     */
    @JvmStatic
    fun getImageSize(path: String): Size {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Size(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }
}
