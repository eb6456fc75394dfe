/*
 * Shows or hides the reward image and its note on the real-name fragment, depending on a skin
 * reward. With no reward, or an empty image URL, both views are hidden through the animated
 * visibility helper. Otherwise both are shown, the title is rendered from HTML into the note, and
 * Glide loads the image URL into the reward view. Because the request is started from the
 * binding's root view, its lifecycle follows that view's host.
 */
package realname

import android.text.Html
import com.bumptech.glide.Glide
import com.meta.box.data.model.realname.RealNameSkinVip
import com.meta.box.ui.realname.RealNameFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.RealNameAuthBinding as FragmentRealNameBinding

class SkinVipImageBinder(
    private val fragment: RealNameFragment
) : (RealNameSkinVip?) -> Unit {
    override fun invoke(data: RealNameSkinVip?) {
        val binding: FragmentRealNameBinding = fragment.binding
        val imgUrl = data?.imgUrl
        // A null reward also makes imgUrl null, so this single check hides the views for both
        // missing cases.
        if (data == null || imgUrl.isNullOrEmpty()) {
            binding.ivReward.setVisibilityAnimatedPartial(false)
            binding.tvRewardNote.setVisibilityAnimatedPartial(false)
        } else {
            binding.ivReward.setVisibilityAnimatedPartial(true)
            binding.tvRewardNote.setVisibilityAnimatedPartial(true)
            binding.tvRewardNote.text = Html.fromHtml(data.title)
            Glide.with(binding.root).load(data.imgUrl).into(binding.ivReward)
        }
    }
}
