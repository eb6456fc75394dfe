/*
 * Shows a MultiSourceDrawable in the fragment's homeSpace image view. A resource id is set
 * directly, while a URL is loaded by Glide, center-cropped and put into the same view.
 */
package app.recommend

import com.bumptech.glide.Glide
import com.meta.box.data.model.MultiSourceDrawable
import com.meta.box.ui.recommend.RecommendFragment

class CoverImageBinder(private val fragment: RecommendFragment) :
    (MultiSourceDrawable) -> Unit {

    override fun invoke(drawable: MultiSourceDrawable) {
        with(fragment) {
            when (drawable) {
                is MultiSourceDrawable.Res -> {
                    binding.homeSpace.setImageResource(drawable.resId)
                }
                is MultiSourceDrawable.Url -> {
                    // Inside with(fragment), this is the fragment, so the Glide request follows
                    // the fragment's lifecycle.
                    Glide.with(this)
                        .load(drawable.url)
                        .centerCrop()
                        .into(binding.homeSpace)
                }
            }
        }
    }
}
