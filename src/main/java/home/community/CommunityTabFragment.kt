/*
 * Shows a paged community article feed inside a home tab and overlays the progress of the user's
 * own post uploads on top of it. The base fragment drives loading and the list through the hooks
 * overridden here, and paging goes to HomeCommunityViewModel. The first non-empty page adds a
 * title header that holds the publish bar. Upload events from PublishPostInteractor then update
 * that bar through updatePublishProgress. onCreate reads the launch type before setupViews uses
 * it, and header, hot-circle, article-result and forbid-status updates are all tied to the view
 * lifecycle.
 */
package home.community

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.circle.feed.TortaNoAdapter
import app.tortano.BaseTortaNoFragment
import app.tortano.TortaNoViewModel
import app.community.draft.ArticleListener
import app.result.RecommendState
import app.prirenix.main.PrireNixMainViewModel
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.CircleArticleFeedInfo
import app.viewbinding.FragmentHomeCommunityTabFragmentBinding
import app.viewbinding.PublishTitleBinding
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setGone
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.community.ChoiceCircleCardAdapter
import ui.community.CircleArticleFeedAdapter
import java.io.File

class CommunityTabFragment : BaseTortaNoFragment() {
    /**
     * Inflates the layout with no parent, so the view is built standalone and bound once through
     * the delegate.
     */
    override val binding by FragmentViewBindingProperty(this) {
        FragmentHomeCommunityTabFragmentBinding.bind(layoutInflater.inflate(R.layout.fragment_home_community_tab_fragment, null, false))
    }

    val viewModel by viewModel<HomeCommunityViewModel>()
    val communityViewModel by viewModel<PrireNixMainViewModel>()
    val interactor: AccountInteractor by inject()
    private val publishInteractor: PublishPostInteractor by inject()

    /**
     * Stays null until the first non-empty page arrives, so it also marks whether the header has
     * been added; upload events before that change nothing on screen.
     */
    private var publishBinding: PublishTitleBinding? = null
    var headerLayout: ConstraintLayout? = null
    var loadMoreHelper: ChoiceCircleCardAdapter? = null
    var fromType: Int = 1

    /**
     * Three of the four callbacks pass into updatePublishProgress, which ignores task targets that
     * are neither image nor text publishes.
     */
    private val publishListener: ArticleListener = object : ArticleListener {
        override fun onItemAction(progress: Int, taskTarget: String, localPath: String?) {
            Logger2.d("首页社区Tab onStartPublish: taskTarget: $taskTarget , progress: $progress, localPath: $localPath")
            updatePublishProgress(taskTarget, localPath, null, false, progress)
        }

        override fun onItemLongPress(progress: Int, taskTarget: String, localPath: String) {
            Logger2.d("首页社区Tab onPublishProgress: taskTarget: $taskTarget , progress: $progress, localPath: $localPath")
            updatePublishProgress(taskTarget, localPath, null, false, progress)

        }

        override fun onArticleDetail(taskTarget: String, data: ArticleDetailBean?) {
            Logger2.d("首页社区Tab onPublishSuccess: taskTarget: $taskTarget , data: $data")
            // The toast only shows while the fragment is resumed, but the bar is still hidden in
            // the background.
            if (isResumed) {
                ToastUtil2.showCenteredToast("已发布")
            }
            // A null result leaves the bar as it was; only a non-null bean hides it and resets
            // progress to 0.
            if (data != null) {
                publishBinding?.publishBar?.let {
                    it.root.setGone()
                    it.pbUpload.progress = 0
                }
            }
        }

        override fun onTextChanged(taskTarget: String, message: String?) {
            Logger2.d("首页社区Tab onPublishProgress: taskTarget: $taskTarget , errorMessage: $message")
            // The error path passes an empty local path and a fixed progress of 99, so the bar
            // stays nearly full while showing the retry state.
            updatePublishProgress(taskTarget, "", message, true, 99)
        }
    }

    override fun getPageName(): String {
        return "首页社区Tab"
    }

    /**
     * The adapter is built lazily because it needs requireContext(), so it must not be read before
     * the fragment is attached; its callbacks are bound to the private handlers below.
     */
    override val adapter: TortaNoAdapter by lazy {
        CircleArticleFeedAdapter(
            glide = Glide.with(this),
            screenWidthPx = requireContext().resources.displayMetrics.widthPixels,
            onItemClickCallback = ::onClickImg,
            onTopCommentClick = ::onClickComment,
            onPlayVideoCallback = ::handleAdapterPlayVideo,
            onCacheCallback = ::onAddVideo
        )
    }

    override val operateViewModel: TortaNoViewModel
        get() = viewModel

    override fun getEmptyHint(): String
        = getString(R.string.no_data)
    override fun getListKey(): String
        = getString(R.string.article_post_empty)

    override fun getFeedType(): Int
        = 4818

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun getLoadingView(): LoadingView
        = binding.loadingView

    override fun getSourceName(): String {
        return "8"
    }
    override fun getPrireNixId(): Long {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both fall back to 1, so only newInstance(2) changes
        // the list background.
        fromType = arguments?.getInt("KEY_TYPE_FROM", 1) ?: 1
    }
    override fun onEmptyHook() {
        binding.loadingView.showLoading(true)
        // Both loadData(true) and loadFirstPage run here after the loading view is shown, so this
        // hook asks the view model for the first page by two routes.
        loadData(true)
        viewModel.loadFirstPage()
    }

    override fun loadData(isFirstPage: Boolean) {
        viewModel.loadPage(isFirstPage)
    }

    override fun setupViews() {
        super.setupViews()
        if (fromType == 2) {
            // Colour 0 is fully transparent, so the list shows whatever is behind it in this
            // launch mode.
            binding.recyclerView.setBackgroundColor(0)

        }
        // Ends any refresh left running before the pull-to-refresh listener is attached.
        binding.refreshLayout.finishRefresh()
        // 下拉刷新框添加事件回调
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.ivPublish.setClickListener(RealNameCheckClick(this))
        // Upload callbacks are observed with the view lifecycle, so they stop when the view is
        // destroyed.
        publishInteractor.observe(viewLifecycleOwner, publishListener)
        viewModel.hotCircleLiveData.observe(viewLifecycleOwner, Observer(HotCircleHeaderUpdater(this)))
        // The listener is registered in the grandparent fragment's manager, so results must be set
        // there under this key to reach this tab. It is removed with this tab's view.
        parentFragment?.parentFragment?.parentFragmentManager?.setFragmentResultListener("result_article_detail", viewLifecycleOwner, FragmentResultListener(ArticleChangeReceiver(this)))

        communityViewModel.forbidStatus.observe(viewLifecycleOwner, Observer(ForbidStatusHandler(this)))

    }

    override fun onFirstLoad() {
    }

    override fun handleLoadState(result: Pair<RecommendState, List<CircleArticleFeedInfo>?>) {
        binding.refreshLayout.finishRefresh()
        // The header is built only once, on the first result with at least one article, so an
        // empty first load adds no header.
        if (result.second.isNullOrEmpty().not() && publishBinding == null) {
            val binding = PublishTitleBinding.bind(
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_head_choice_community_title, null, false)
            )
            publishBinding = binding
            binding.titleLayout.setBackgroundResource(R.drawable.bg_white_top_corner_16)
            binding.iconImage.setVisibilityAnimatedPartial()
            binding.iconImage.setImageResource(R.drawable.icon_good_article)
            binding.titleText.setText(getString(R.string.recommend_good_article))
            // The header must be added before super handles the result, so the list is laid out
            // with the header already in place.
            adapter.addHeaderView(binding.root)
        }
        super.handleLoadState(result)
        binding.loadingView.gone(true)
    }

    private fun updatePublishProgress(taskTarget: String, localPath: String?, errorMessage: String?, isError: Boolean, progress: Int) {
        // The check is case-sensitive. For example, a target containing "community_publish_image"
        // takes the thumbnail path, and one containing only "community_publish_text" takes the
        // text icon path.
        val isImage = if (taskTarget.contains("community_publish_image", false)) {
            true
        } else if (taskTarget.contains("community_publish_text", false)) {
            false
        } else {
            return
        }
        publishBinding?.publishBar?.let { bar ->
            bar.root.setVisibilityAnimated()
            bar.pbUpload.setVisibilityAnimated()
            bar.pbUpload.progress = progress
            // The status row is shown only for errors, so a later progress event after a failure
            // hides the retry controls again.
            bar.llStatus.isVisible = isError
            if (isError) {
                bar.tvUpload.text = getString(R.string.upload_error)
                bar.ivStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_republish))
                bar.tvStatus.text = getString(R.string.republish)
                // The retry handler gets this task's target and bar, so tapping republish acts on
                // the task that failed.
                bar.tvStatus.setClickListener(TaskRetryClick(this, taskTarget, bar))
                if (errorMessage.isNullOrEmpty().not()) {
                    // The error text is toasted only when it is non-empty, so a null message still
                    // shows the bar's error state without a toast.
                    ToastUtil2.showToastIfNotEmpty(errorMessage)
                }

            } else {
                bar.tvUpload.text = getString(R.string.publishing)

            }
            if (isImage) {
                // A null path or any failure while building the Uri becomes a null url instead of
                // throwing.
                val url = try {
                    Uri.fromFile(localPath?.let { File(it) })
                } catch (e: Throwable) {
                    null
                }
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .frame(1000000L)
                    .placeholder(R.drawable.placeholder_corner_8)
                    .transform(RoundedCorners(8))
                    .into(bar.ivUpload)
            } else {
                bar.ivUpload.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_publish_text))
            }

        }
    }

    private fun onClickImg(position: Int, item: CircleArticleFeedInfo) {
        reportArticleClickNoComment(item)
    }

    private fun onClickComment(position: Int, topComment: CircleArticleFeedInfo.TopComment, item: CircleArticleFeedInfo) {
        reportTopCommentClick(topComment, item)
    }

    private fun handleAdapterPlayVideo() {
        // isAutoPlayEnabled always returns true here, so every play callback from the adapter
        // schedules the initial autoplay.
        if (isAutoPlayEnabled()) scheduleInitialAutoPlay()
    }

    private fun onAddVideo(resId: String, url: String) {
        cacheVideoResource(resId, url)
    }

    /**
     * The override returns a constant, so autoplay in this tab cannot be turned off at runtime.
     */
    override fun isAutoPlayEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The result listener is cleared by key when the view goes away, matching the
        // view-lifetime registration in setupViews.
        clearFragmentResultListener("result_article_detail")
    }

    companion object {
        /**
         * The type is stored under the same key that onCreate reads, and 2 selects the transparent
         * list background.
         */
        fun newInstance(type: Int): CommunityTabFragment {
            return CommunityTabFragment().apply {
                arguments = bundleOf("KEY_TYPE_FROM" to type)
            }
        }
    }


}
