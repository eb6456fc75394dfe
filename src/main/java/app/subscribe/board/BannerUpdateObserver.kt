/*
 * Keeps the board's banner header in step with the banner image URL. A null or empty URL removes
 * the header and clears fragment.bannerView. Any other URL creates the header only while
 * fragment.bannerView is null, then loads the image into it. Because both branches read and write
 * that field, the header is added at most once while it is set.
 */
package app.subscribe.board

import android.view.LayoutInflater
import android.widget.ImageView
import app.viewbinding.BannerBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setClickListener

class BannerUpdateObserver(
    private val fragment: HomeSubscribeBoardFragment
) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        if (it.isNullOrEmpty()) {
            fragment.bannerView?.let { head ->
                fragment.subscribeBoardAdapter.removeHeaderView(head)
                fragment.bannerView = null
            }
        } else {
            if (fragment.bannerView == null) {
                val headerView = BannerBinding.bind(
                    LayoutInflater.from(fragment.requireContext()).inflate(
                        R.layout.head_home_subscribe_board_banner,
                        null, false
                    )
                )
                    .root
                fragment.subscribeBoardAdapter.addHeaderView(headerView)
                // The click listener reads jumpUrl at tap time, so later URL changes need no new
                // listener.
                headerView.setClickListener(BannerClickListener(fragment))
                fragment.bannerView = headerView
            }
            // This runs for every non-empty URL, so a new URL reloads the image in the existing
            // header. The rounded placeholder shows until the image arrives.
            fragment.bannerView?.findViewById<ImageView>(R.id.iv_banner)?.let { bannerView ->
                Glide.with(bannerView)
                    .load(it)
                    .placeholder(R.drawable.placeholder_corner_16)
                    .into(bannerView)
            }
        }
    }

}
