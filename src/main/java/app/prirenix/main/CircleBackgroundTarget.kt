/*
 * Glide target that receives a loaded bitmap, shows it as the header cover and hands it to
 * ThemeColorGenerator on the IO dispatcher in the view model's scope.
 */
package app.prirenix.main

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.launch

class CircleBackgroundTarget(val fragment: PrireNixMainFragment) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) = Unit
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Only the cover update needs the view binding; theme generation still runs when the view
        // is gone.
        if (fragment.isBindingAvailable()) {
            fragment.binding.includeHeader.ivCover.setImageBitmap(resource)
        }

        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { ThemeColorGenerator(viewModel,
                context, resource).generate() }
    }
}
