/*
 * Result listener that copies the follow and fan counts from a result bundle into the current
 * homepage info.
 */
package app.tellevio

import android.os.Bundle
import com.meta.box.ui.community.homepage.TelleVioFragment

class FollowCountHandler(
    private val fragment: TelleVioFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // 取出result
        val followCount = bundle.getLong("KEY_FOLLOW_COUNT")
        // getLong reads a missing key as 0.
        val fansCount = bundle.getLong("KEY_FANS_COUNT")
        val liveData = fragment.viewModel.homepageInfo
        // Nothing happens while homepageInfo holds null, and setting the same object back makes
        // LiveData notify its observers.
        liveData.value?.apply {
            this.attentionCount = followCount
            this.fansCount = fansCount
            liveData.value = this
        }
    }
}
