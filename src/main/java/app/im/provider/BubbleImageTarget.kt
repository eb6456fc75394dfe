/*
 * Glide target for a bubble image downloaded as a file. It decodes the file into a bitmap and
 * passes it to the provider's setNinePatchBackground extension, which needs the provider as
 * receiver, hence the with block. Any exception sets the default drawable instead.
 */
package app.im.provider

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ly123.tes.mgs.im.view.AutoLinkTextView
import java.io.File
import java.io.FileInputStream

/**
 * 将下载的气泡图片设为背景，失败时使用默认资源
 */
class BubbleImageTarget(
    private val provider: TextMessageItemProvider,
    private val context: Context,
    private val view: AutoLinkTextView,
    @DrawableRes private val bubbleResId: Int
) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            FileInputStream(resource).use { stream ->
                with(provider) {
                    // An undecodable file yields null here, which fails Kotlin's non-null
                    // parameter check on the next call and so also reaches the fallback.
                    val bitmap = BitmapFactory.decodeStream(stream)
                    context.setNinePatchBackground(view, bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view.setBackgroundResource(bubbleResId)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Ignored
    }
}
