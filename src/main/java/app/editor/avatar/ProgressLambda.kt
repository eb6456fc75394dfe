package app.editor.avatar

import app.viewbinding.AvatarLoadingBinding
import kotlin.math.min

/** Shows the engine's loading progress on the avatar loading bar. */
class ProgressLambda(private val binding: AvatarLoadingBinding) : (Float?) -> Unit {
    override fun invoke(progress: Float?) {
        progress ?: return
        // Capped at 0.99 so only hideLoading, which sets 1.0, fills the bar.
        binding.avatarProgress.setProgressPercent(min(progress, 0.99f))
    }
}
