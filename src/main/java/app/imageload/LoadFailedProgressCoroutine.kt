/*
 * A suspending lambda object that can be passed to launch; it hides the progress bar of the holder
 * it was built with and ignores its scope argument.
 */
package app.imageload

import app.ui.base.ViewBindingHolder
import app.viewbinding.ImageDetailBinding
import com.meta.box.util.extension.gone
import kotlinx.coroutines.CoroutineScope

class LoadFailedProgressCoroutine(private val holder: ViewBindingHolder<ImageDetailBinding>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.binding.progressBar.gone(true)
    }
}
