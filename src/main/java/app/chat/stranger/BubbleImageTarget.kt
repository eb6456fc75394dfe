/*
 * Receives a bubble image file that Glide has downloaded, decodes it into a bitmap and passes it
 * to the provider's setNinePatchBackground, which makes it the text view's background. If opening,
 * decoding or applying the image throws, the text view gets the default drawable resource instead.
 */
package app.chat.stranger

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ly123.tes.mgs.im.view.AutoLinkTextView
import java.io.File
import java.io.FileInputStream

class BubbleImageTarget(private val provider: StrangerMessageItemProvider, private val context: Context, private val textView: AutoLinkTextView, private val defaultResId: Int) : CustomTarget<File>() {


    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            val stream = FileInputStream(resource)
            stream.use {
                val bitmap = BitmapFactory.decodeStream(stream)
			    provider.setNinePatchBackground(context, textView, bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
			textView.setBackgroundResource(defaultResId)
        }
    }
}
