/*
 * Converts any Number to Float and forwards it to the fragment's updateDownloadProgress.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class UgcDetailV2ProgressRef(
    private val fragment: UgcDetailFragmentV2
) : Function1<Number, Unit> {

    override fun invoke(value: Number) {
        fragment.updateDownloadProgress(value.toFloat())
    }
}
