/*
 * Shows a game circle's post feed for one block tab. The tab is read from the fragment arguments,
 * and each load passes it to CircleBlockViewModel along with the sort type and the parent's
 * current result. Tabs without a block id start with sort type 2 and get a sort bar header. That
 * header's popup switches between sort types 2 and 1, and each switch reloads the list. Video
 * autoplay is checked when scrolling stops, using a player helper from a view model scoped to the
 * parent fragment.
 */
package app.circle.feed

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.tortano.BaseTortaNoFragment
import app.tortano.TortaNoViewModel
import app.prirenix.main.PrireNixMainViewModel
import app.ui.DropDownPopupWindow
import app.util2.VideoPlayerManager
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.CircleBlockTab
import app.viewbinding.FragmentHomePageArticleBinding as FragmentCircleBlockBinding
import app.viewbinding.SortHeaderBinding as HeaderBlockSortBarBinding
import app.viewbinding.ViewUgcCommentSortPopupBinding
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setTextColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class CircleBlockFragment : BaseTortaNoFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        FragmentCircleBlockBinding.inflate(layoutInflater)
    }

    private lateinit var args: CircleBlockTab

    /**
     * Built lazily, and sortType is read only once at construction. Later sort changes reach the
     * adapter only through displayType in resetSortText. The third callback always schedules
     * autoplay here, because isAutoPlayEnabled returns true.
     */
    override val adapter: TortaNoAdapter by lazy {
        TortaNoAdapter(
            Glide.with(this),
            requireContext().resources.displayMetrics.widthPixels,
            sortType,
            { _, item -> reportArticleClickNoComment(item) },
            { _, topComment, item -> reportTopCommentClick(topComment, item) },
            { if (isAutoPlayEnabled()) scheduleInitialAutoPlay() },
            { resId, url -> cacheVideoResource(resId, url) }
        )
    }

    // 列表头部的排序栏
    private val sortBarBinding: HeaderBlockSortBarBinding by lazy {
        HeaderBlockSortBarBinding.inflate(layoutInflater)
    }

    val viewModel: CircleBlockViewModel by viewModel()

    /**
     * Scoped to the parent fragment, so its mainResult and repository are shared with that parent.
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val prireNixViewModel: PrireNixMainViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val pageType = 1

    private var sortType = 0

    lateinit var popupWindow: DropDownPopupWindow

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 停止滚动后检查视频自动播放
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isResumed) {
                // The isResumed check keeps a paused fragment from starting playback when a scroll
                // settles.
                playMatchedVideo()
            }
        }
    }

    override fun getPageName(): String {
        return "游戏圈-版块"
    }

    override fun needsStatusBarUpdate(): Boolean = false

    override fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            getLoadingView().showLoading(true)
        }
        // A refresh first shows the loading view. The parent's prireNix is null if its mainResult
        // has no value yet.
        viewModel.getFirstPageFeedList(
            isRefresh,
            prireNixViewModel.mainResult.value?.prireNix,
            pageType,
            sortType,
            args
        )
    }

    override val operateViewModel: TortaNoViewModel
        get() = viewModel

    override fun getFeedType(): Int {
        // Branch order matters: a NEWEST tab gets 4811 even if it also has a block id, and a tab
        // with neither gives -1. getSourceName follows the same branches.
        return when {
            // 最新发帖流
            args.type == CircleBlockTab.NEWEST.type -> 4811
            // 版块分类流
            args.blockId.isNullOrEmpty().not() -> 4814
            else -> -1
        }
    }

    override fun getPrireNixId(): Long {
        return args.gameId
    }

    override fun getBlockId(): String? {
        return args.blockId
    }

    override fun getSourceName(): String {
        return when {
            // 最新发帖流
            args.type == CircleBlockTab.NEWEST.type -> "1"
            // 版块分类流
            args.blockId.isNullOrEmpty().not() -> "4"
            else -> "-1"
        }
    }

    override fun getListKey(): String {
        return getString(R.string.article_post_empty)
    }

    override fun getEmptyHint(): String {
        return getString(R.string.no_data)
    }

    override val recyclerView: RecyclerView
        get() = binding.rvCircleBlock

    override fun getScrollListener(): RecyclerView.OnScrollListener {
        return scrollListener
    }

    override fun getLoadingView(): LoadingView {
        return binding.loading
    }

    override fun getVideoPlayHelper(): VideoPlayerManager? {
        // Playback goes through the parent-scoped repository rather than a helper owned by this
        // fragment.
        return prireNixViewModel.repository
    }

    override fun isAutoPlayEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            // The blockInfo argument must be a CircleBlockTab, and the result of the safe cast is
            // asserted non-null.
            val tab = (arguments.getParcelable<Parcelable>("blockInfo") as? CircleBlockTab)!!
            args = tab
            if (tab.blockId.isNullOrEmpty()) {
                // 无版块id时默认按最新排序，并在列表头部展示排序栏
                sortType = 2
                // This is the first access to the lazy adapter, so the adapter is built with
                // sortType already set to 2.
                adapter.addHeaderView(sortBarBinding.root)
            } else {
                sortType = 0
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        super.setupViews()
        // 点击排序栏弹出排序选项
        sortBarBinding.tvSort.setClickListener {
            popupWindow.showAnchoredAt(sortBarBinding.tvSort, kotlin.jvm.internal.AppHelpers.dpToPx(4), 0)
        }
        // 初始化弹窗
        popupWindow = DropDownPopupWindow(
            sortPopupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            // Focusable together with outside touch lets a tap outside the popup dismiss it.
            // Disabled clipping lets the popup extend past the screen edges.
            isFocusable = true
            isClippingEnabled = false
            animationStyle = R.style.PopupAnimation
        }
        sortPopupBinding.root.setOnClickListener { popupWindow.dismiss() }
        sortPopupBinding.tvNewestComment.text = getString(R.string.newest_reply)
        sortPopupBinding.tvHottestComment.text = getString(R.string.newest_create)
        sortPopupBinding.tvNewestComment.setClickListener {
            resetSortText(2)
            popupWindow.dismiss()
        }
        sortPopupBinding.tvHottestComment.setClickListener {
            resetSortText(1)
            popupWindow.dismiss()
        }
        // Called with the current sortType, this only colours the two options, because the
        // equality check in resetSortText skips the reload.
        resetSortText(sortType)
    }

    // 排序弹窗布局
    private val sortPopupBinding: ViewUgcCommentSortPopupBinding by lazy {
        ViewUgcCommentSortPopupBinding.inflate(layoutInflater)
    }

    /**
     * Example: with sortType 2, tapping tvHottestComment calls this with 1. That option turns
     * black_90 and the other black_40, then 1 is stored, the adapter's displayType is updated and
     * the list reloads from the first page. Tapping the option that is already selected only
     * recolours.
     */
    private fun resetSortText(sortType: Int) {
        sortPopupBinding.tvNewestComment.setTextColorRes(if (sortType == 2) R.color.black_90 else R.color.black_40)
        sortPopupBinding.tvHottestComment.setTextColorRes(if (sortType == 1) R.color.black_90 else R.color.black_40)
        if (sortType == this.sortType) {
            return
        }
        this.sortType = sortType
        adapter.displayType = this.sortType
        // loadData(true) shows the loading view and requests the first page with the new sortType.
        loadData(true)
    }

}
