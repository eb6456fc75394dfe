/*
 * Shows every game label in a four-column grid with letter section titles and a side index bar.
 * initView wires the click listeners, the spacing decoration, the grid and the scroll listener,
 * then observes the view model's label list, title and index letters. loadFirstData shows the
 * loading view and asks the view model for the labels. While the list scrolls, the first row
 * reaching below a 48dp offset sets the view model's titleData to that row's first letter.
 * onDestroyView removes the adapter and the scroll listener before the view is torn down.
 */
package com.meta.box.ui.talvolor.label.all

import com.meta.box.util.extension.removeAllItemDecorations

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.meta.box.R
import app.viewbinding.SideIndexListBinding as FragmentAllGameLabelBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import app.gamelabel.AllGameLabelAdapter
import app.gamelabel.AllGameLabelListObserver
import app.gamelabel.AllGameLabelTitleSetter
import app.gamelabel.BackClickListener
import app.gamelabel.GameLabelSpanSizeLookup
import gamelabel.AllGameLabelViewModel
import app.gamelabel.LabelItemClickListener
import app.gamelabel.MyGameClickListener
import app.gamelabel.ReportClickListener as SearchClickListener
import app.gamelabel.SideIndexLetterListener
import app.gamelabel.SideIndexUpdater
import kotlin.jvm.internal.AppHelpers
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class AllGameLabelFragment : BaseFragment() {
    override val binding: FragmentAllGameLabelBinding by FragmentViewBindingProperty(this) {
        FragmentAllGameLabelBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<AllGameLabelViewModel>()
    /**
     * The JVM getter is renamed because the property's default getter name would clash with the
     * private getAdapter() method.
     */
    @get:JvmName("adapterValue")
    val adapter by lazy {
        AllGameLabelAdapter()
    }

    /**
     * Pixel offset below the top of the list, set to 48dp in initView. Until then it is zero, so
     * any child with a positive bottom matches.
     */
    private var scrollOffset: Int = 0

    private val itemDecoration = LetterItemDecoration()

    // Reports the letter of the first row below the scroll offset to the view model
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Children are scanned in layout order, and the first one whose bottom is past the
            // offset is taken. For example, at offset 144px with child bottoms 100 and 200, the
            // second child is chosen.
            val offset = scrollOffset
            var itemView: View? = null
            for (index in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(index) ?: break
                if (child.bottom > offset) {
                    itemView = child
                    break
                }
            }
            if (itemView == null) return
            val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
            val position = manager.getPosition(itemView)
            // A position with no item yields null and leaves the title unchanged.
            getAdapter().getItemOrNull(position)?.let {
                viewModel.titleData.value = it.firstLetter
            }
        }
    }

    override fun getPageName(): String {
        return "\u7cbe\u9009tab\u9875\u9762-\u6240\u6709\u6807\u7b7e\u9875\u9762"
    }

    override fun initView() {
        scrollOffset = AppHelpers.dpToPx(48)
        binding.titleLayout.tvTitle.text = requireContext().getString(R.string.all_category)
        binding.titleLayout.ibBack.setClickListener(BackClickListener(this))

        binding.titleLayout.ivMyGame.setClickListener(MyGameClickListener(this))

        binding.titleLayout.ivSearch.setClickListener(SearchClickListener(this))

        // Existing decorations are cleared first so the spacing is not applied twice if initView
        // runs again on the same RecyclerView.
        removeAllItemDecorations(binding.recyclerView)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Four spans per row, with each item's width taken from the span size lookup.
        val manager = GridLayoutManager(requireContext(), 4)
        manager.spanSizeLookup = GameLabelSpanSizeLookup(this)
        binding.recyclerView.layoutManager = manager
        getAdapter().setDebouncedItemClick(LabelItemClickListener(this))
        binding.recyclerView.adapter = getAdapter()
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.sideIndexBar.setOnIndexLetterChangedListener(SideIndexLetterListener(this))
        viewModel.labelList.observe(viewLifecycleOwner, Observer(AllGameLabelListObserver(this)))
        viewModel.title.observe(viewLifecycleOwner, Observer(AllGameLabelTitleSetter(this)))
        viewModel.indexLetters.observe(viewLifecycleOwner, Observer(SideIndexUpdater(this)))
    }

    override fun loadFirstData() {
        binding.loadingView.showLoading(true)
        viewModel.getAllGameLabel()
    }

    private fun getAdapter(): AllGameLabelAdapter {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so it fires once per fragment instance rather than on each view
        // recreation.
        EventTracker.trackEvent(EventCatalog.pageAllLabelShow)
    }

    override fun onDestroyView() {
        // The lazily created adapter outlives the view, so it is detached here and the listener
        // removed, keeping the old RecyclerView from being tied to them.
        binding.recyclerView.adapter = null
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    class LetterItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views not yet bound to the adapter, or positions without an item, get no offsets.
            val adapter = parent.adapter as? AllGameLabelAdapter ?: return
            val data = adapter.getItemOrNull(parent.getChildAdapterPosition(view)) ?: return
            // Title rows get only right spacing, while label rows also get 8dp above to separate
            // grid rows.
            if (data.isTitle) {
                outRect.right = AppHelpers.dpToPx(8)
            } else {
                outRect.top = AppHelpers.dpToPx(8)
                outRect.right = AppHelpers.dpToPx(8)
            }
        }
    }
}
