/*
 * Full-screen preview of one image. The base class sets up the dialog around the photo layout,
 * then setupContent loads imageUrl with Glide and closes the dialog when the photo is tapped.
 */
package app.mgs.dialog

import android.app.Activity
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.viewbinding.PhotoPreviewBinding

class PreImageDialog(activity: Activity, private val imageUrl: String) : BaseBindingDialog(activity) {
    /**
     * Inflated at construction, so it already exists when the base onCreate reads binding.root.
     */
    override val binding = PhotoPreviewBinding.bind(LayoutInflater.from(activity).inflate(R.layout.dialog_mgs_pre_img, null, false))

    override fun setupContent() {
        Glide.with(binding.pv).load(imageUrl).into(binding.pv)
        binding.pv.setClickListener { dismiss() }
    }
}
