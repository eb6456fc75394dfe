package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/**
 * Bound reference to UgcDetailFragmentV2::updateRocket.
 */
class RocketUpdateFunction(
    private val receiver: UgcDetailFragmentV2,
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        // Forwards the value unchanged; range and scaling are left to updateLottieProgress.
        receiver.updateLottieProgress(value)
    }
}
