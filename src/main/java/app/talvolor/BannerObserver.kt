/*
 * Shows or removes the list's banner header as the observed image URL changes. The header is
 * inflated once, added to subscribeAdapter, given the click handler and kept in
 * fragment.headerView. Later URLs only reload the image into that same view.
 */
package app.talvolor

import android.view.LayoutInflater
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment
import com.meta.box.util.extension.setClickListener
import app.viewbinding.BannerBinding

class BannerObserver(private val fragment: TalvoLorMoreFragment) : (String?) -> Unit {

    override fun invoke(url: String?) {
        // A null or empty URL removes the header and clears the stored reference, so the next
        // non-empty URL inflates and adds a fresh one.
        if (url.isNullOrEmpty()) {
            fragment.headerView?.let {
                fragment.subscribeAdapter.removeHeaderView(it)
                fragment.headerView = null
            }
        } else {
            // This guard keeps repeated URL updates from stacking extra header views on the
            // adapter.
            if (fragment.headerView == null) {
                val headerRoot = BannerBinding.bind(
                    LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.head_editor_choice_more_banner, null, false)
                ).root

                fragment.subscribeAdapter.addHeaderView(headerRoot)

                headerRoot.setClickListener(BannerClickHandler(fragment))

                fragment.headerView = headerRoot
            }
            //拿到对应的imageview
            val headView = fragment.headerView?.findViewById<ImageView>(R.id.iv_banner)
            // If the header has no iv_banner view, nothing is loaded and nothing fails.
            headView?.let {
                Glide.with(it).load(url)
                    // 设置加载过程中的占位图
                    .placeholder(R.drawable.placeholder_corner_12)
                    .into(it)
            }
        }
    }
}
