/*
 * Binds a subscribe detail card into a horizontal carousel of covers. Each bind builds a fresh
 * GameCoverAdapter from the card's URL list, with banner entries dropped and the first video moved
 * to the front. It sizes the RecyclerView from the screen's shorter side. It also resets
 * decorations and snapping so that rebinding a recycled holder does not stack them. Item clicks
 * are routed through CoverItemClickListener to the onItemClickListener field.
 */
package subscribe.cover

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.data.model.subscribe.ResUrlInfo
import com.meta.box.data.model.subscribe.SubscribeCardResType
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.util.extension.removeAllItemDecorations
import com.meta.box.util.extension.setHeight
import app.ui.SpacingItemDecoration
import app.valvolor.GameCoverAdapter
import kotlin.jvm.internal.AppHelpers
import app.viewbinding.SubscribeDetailImageBinding
import app.ui.CenterSnapHelper

class CoverAdapter(
    binding: SubscribeDetailImageBinding,
    val context: Context,
    val playerController: GameDetailCoverVideoPlayerController
) : BaseBindingAdapter2.BindingViewHolder<Any?, SubscribeDetailImageBinding>(binding) {

    override fun bindItem(viewBinding: SubscribeDetailImageBinding, item: Any?) {
        (viewBinding as SubscribeDetailImageBinding).apply {
            (item as SubscribeDetailCardInfo).let {
                val coverAdapter = GameCoverAdapter(playerController)
                val coverList = ArrayList<GameCoverInfo>()
                // A null urlList stays null, which leaves coverList empty.
                val urlList = it.urlList?.filter { item ->
                    item.resType != SubscribeCardResType.BANNER.resType
                }?.toCollection(ArrayList<ResUrlInfo>())
                if (!urlList.isNullOrEmpty()) {
                    val videoIndex = urlList.indexOfFirst { item -> item.resType == SubscribeCardResType.VIDEO.resType }
                    if (videoIndex >= 0) {
                        // Only the first video is converted as a video, and it is placed at index
                        // 0; every remaining entry, including any later video, goes through
                        // covertToImage.
                        urlList.removeAt(videoIndex).covertToVideo().let(coverList::add)
                    }
                    urlList.forEach { item -> coverList.add(item.covertToImage()) }
                }

                // maxHeight is the shorter screen side, for example 1080 on a 1080x2400 portrait
                // screen, so the carousel height does not depend on orientation.
                val maxHeight = if (context.resources.displayMetrics.let { metrics ->
                        metrics.heightPixels
                    } > context.resources.displayMetrics.widthPixels) {
                    context.resources.displayMetrics.widthPixels
                } else {
                    context.resources.displayMetrics.heightPixels
                }
                // horizontal covers use two thirds of the base height
                val imageRatio = coverList.firstOrNull().let { itemInfo ->
                    if (itemInfo?.isHor == true) (maxHeight * 0.6666667f).toInt() * 0.6f else maxHeight * 0.6111111f
                }

                // With maxHeight 1080, a horizontal first cover gives 720 * 0.6 = 432 px; any
                // other first cover, or an empty list, gives about 660 px.
                recyclerView.setHeight(imageRatio.toInt())
                recyclerView.adapter = coverAdapter
                // Clearing the decorations before adding spacing keeps repeated binds of the same
                // holder from piling up 10 dp gaps.
                removeAllItemDecorations(recyclerView)
                recyclerView.addItemDecoration(SpacingItemDecoration(AppHelpers.dpToPx(10)))
                // A SnapHelper refuses to attach while a fling listener is already set, and a
                // previous bind leaves one behind, so the listener is cleared first.
                recyclerView.onFlingListener = null
                CenterSnapHelper().attachToRecyclerView(recyclerView)
                coverAdapter.setOnItemClickListener(CoverItemClickListener(this@CoverAdapter, coverAdapter))
                // The list is set last, after the adapter, the decorations and the click listener
                // are in place.
                coverAdapter.setList(coverList)
            }
        }
    }

    /**
     * Read at click time by CoverItemClickListener; while it is null, cover clicks do nothing.
     */
    var onItemClickListener: ((GameCoverAdapter, Int) -> Unit)? = null
}
