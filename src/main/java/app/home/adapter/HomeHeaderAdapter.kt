/*
 * Renders home-page header rows. The survey type, built for view type 2, is the only one handled
 * here, as a scrolling marquee of survey titles. convert loads the titles into a marquee factory
 * and routes both clicks and shown-item changes to the survey callback with the matching entry.
 * Attaching starts scrolling when there is more than one title, and detaching stops it.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gongwen.marqueen.SimpleMarqueeFactory
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.home.HomeFragmentHeader
import app.viewbinding.SurveyMarqueeBinding as HeaderHomeSurveyBinding

class HomeHeaderAdapter : BaseQuickAdapter<HomeFragmentHeader,
        HomeHeaderAdapter.HomeHeaderViewHolder>(0, null) {
    class HomeHeaderDiffCallback : DiffUtil.ItemCallback<HomeFragmentHeader>() {
        override fun areItemsTheSame(
            oldItem: HomeFragmentHeader,
            newItem: HomeFragmentHeader
        ): Boolean {
            // Headers match by type alone, so a new header of the same type replaces the old row
            // in place, and == below finds content changes.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: HomeFragmentHeader,
            newItem: HomeFragmentHeader
        ): Boolean {
            return oldItem == newItem
        }
    }

    init {
        setDiffCallback(HomeHeaderDiffCallback())
    }

    class HomeHeaderViewHolder(binding: HeaderHomeSurveyBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Stored as the general ViewBinding type, so convert and onViewAttachedToWindow cast it
         * back to the survey binding.
         */
        val binding: ViewBinding = binding
    }

    var onHeaderClickListener: ((View, RalroVikConfig, Int) -> Unit)? = null
    /**
     * Gets the clicked or newly shown survey entry and its index; the view may be null.
     */
    var onSurveyItemClickListener: ((View?, RalroVikConfig, Int) -> Unit)? = null

    override fun convert(holder: HomeHeaderViewHolder, item: HomeFragmentHeader) {
        val binding = holder.binding
        when (item) {
            is HomeFragmentHeader.SurveyHeader -> {
                binding as HeaderHomeSurveyBinding
                item.let {
                    val marqueeFactory = SimpleMarqueeFactory<String>(context)
                    marqueeFactory.setData(it.list.map { bean ->
                        bean.title
                    })
                    with(binding.smvList) {
                        setMarqueeFactory(marqueeFactory)
                        // i indexes the marquee data, which keeps it.list order, so it.list[i] is
                        // the matching survey.
                        setOnItemClickListener { view, _, i ->
                            onSurveyItemClickListener?.invoke(view, it.list[i], i)
                        }
                        // This listener also calls onSurveyItemClickListener each time the marquee
                        // shows another title.
                        setItemChangedListener(SurveyMarqueeListener(this@HomeHeaderAdapter, it))

                    }

                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: HomeHeaderViewHolder) {
        super.onViewAttachedToWindow(holder)
        val item = getItem(holder.bindingAdapterPosition) as HomeFragmentHeader
        when (item) {
            is HomeFragmentHeader.SurveyHeader -> {
                // Only starts flipping with two or more titles; a single title stays still.
                if (item.list.size > 1) {
                    val marqueeView = (holder.binding as HeaderHomeSurveyBinding).smvList
                    // 暂时去掉动画，使开始滚动时不播放切换动画
                    val inA = marqueeView.inAnimation
                    val outA = marqueeView.outAnimation
                    marqueeView.inAnimation = null
                    marqueeView.outAnimation = null
                    marqueeView.startFlipping()
                    // Animations are restored after startFlipping so that later switches still
                    // animate.
                    marqueeView.inAnimation = inA
                    marqueeView.outAnimation = outA
                }
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        // The header's type is the view type onCreateDefViewHolder switches on; 2 builds the
        // survey row.
        return item.type
    }

    override fun onViewDetachedFromWindow(holder: HomeHeaderViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.let {
            // Stops flipping when the row leaves the window; onViewAttachedToWindow starts it
            // again on return.
            if (it is HeaderHomeSurveyBinding && it.smvList.isFlipping) {
                it.smvList.stopFlipping()
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomeHeaderViewHolder {
        return when (viewType) {
            2 -> {
                val binding =
                    HeaderHomeSurveyBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.header_home_survey, parent, false)
                    )
                HomeHeaderViewHolder(binding)
            }
            else -> {
                super.onCreateDefViewHolder(parent, viewType) as HomeHeaderViewHolder
            }
        }
    }
}
