/*
 * Binds banner info to the header. The description goes to the subtitle, and the banner URL is
 * loaded center-cropped into the avatar view with a rounded placeholder. The fragment then
 * refreshes its data. A null banner sets the subtitle text to null.
 */
package app.editor.tab

import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.editor.PlazaBannerInfo

class PlazaBannerBinder(val fragment: BaseEditorMainFragment) : (PlazaBannerInfo?) -> Unit {
    override fun invoke(bannerInfo: PlazaBannerInfo?) {
        val url = bannerInfo?.banner
        fragment.subtitleView.text = bannerInfo?.desc
        Glide.with(fragment)
            .load(url)
            .placeholder(R.drawable.placeholder_corner_12)
            .centerCrop()
            .into(fragment.avatarView)
        fragment.refreshData()
    }
}
