/*
 * Click handler that asks the view model to like the space of homepageId.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment

class LikeSpaceClickListener(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val data = fragment.viewModel.homepageInfoData.value ?: return
        // No request is sent when the info data is null or ifLikeSpace is already true.
        if (data.ifLikeSpace) return
        fragment.viewModel.likeSpace(fragment.homepageId)
    }
}
