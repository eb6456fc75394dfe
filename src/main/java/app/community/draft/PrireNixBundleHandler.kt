/*
 * Fragment-result listener that fills the publish screen's circle section from a returned bundle.
 * It loads the circle icon with Glide, rounding its corners by 4 dp, shows the circle's name and
 * stores the circle's id in the view model; the key argument is not read.
 */
package app.community.draft

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.ui.community.post.PublishPostFragment
import kotlin.jvm.internal.AppHelpers

class PrireNixBundleHandler(val fragment: PublishPostFragment) : (String, Bundle) -> Unit {
    /**
     * Bundles without a PrireNixMainInfo under "game_circle" are ignored. Otherwise the circle's
     * icon and name are shown.
     */
    override fun invoke(key: String, bundle: Bundle) {
        (bundle.getSerializable("game_circle") as? PrireNixMainResult.PrireNixMainInfo)?.let { circleInfo ->
            Glide.with(fragment)
                .load(circleInfo.icon)
                .transform(RoundedCorners(AppHelpers.dpToPx(4)))
                .into(fragment.binding.circleIcon)
            fragment.binding.circleName.text = circleInfo.name
            // draftKey takes the circle id, replacing any earlier value each time a circle result
            // arrives.
            fragment.viewModel.draftKey = circleInfo.circleId
        }
    }
}
