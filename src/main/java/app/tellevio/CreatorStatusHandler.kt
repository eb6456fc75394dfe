/*
 * Callback that marks the cached homepage info as a creator and relabels the header button to the
 * creator center text.
 */
package app.tellevio

import android.os.Bundle
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment

class CreatorStatusHandler(
    private val fragment: TelleVioFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The info is changed in place without setting the LiveData again, so observers are not
        // notified.
        fragment.viewModel.homepageInfoLiveData.value?.apply {
            creatorStatus = true
        }
        fragment.binding.header.tvCreatorCenter.setText(R.string.creator_center)

    }
}
