package app.gamedetail.inout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.detail.callbacks.SubscribeDetailCallback
import app.gamelist.GameListCallback
import app.gamelist.SpanProvider
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.valvolor.GameCoverAdapter
import app.viewbinding.GameDetailBriefBinding
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.data.model.welfare.WelfareJoinResult
import com.meta.box.ui.detail.subscribe.GameSubscribeDetailLayout
import com.meta.box.ui.detail.welfare.GameWelfareLayout
import detailitem.GameDetailItemCallback
import touch.PagerTouchCallback

/**
 * The pages of the in-out game detail: one game a page, its brief (covers, description, author,
 * operations, recommendations), its welfare and, for a game with one, its subscribe detail.
 */
class GameDetailInOutAdapter(
    private val glide: RequestManager,
    private val playerController: InOutVideoPlayerController,
    private val isAutoPlayVideo: Boolean,
    private val isShowCircle: Boolean,
    private val isShowPanel: Boolean,
    private val isShowRecommend: Boolean,
    private val categoryId: Int,
    private val currentGameId: () -> Long,
    private val itemCallback: GameDetailItemCallback,
    private val pagerTouchCallback: PagerTouchCallback,
) : BaseDifferAdapter<MetaAppInfoEntity, GameDetailBriefBinding>(DIFF_CALLBACK) {

    var onItemTitleClick: ((MetaAppInfoEntity) -> Unit)? = null
    var onItemTagClick: ((MetaAppInfoEntity) -> Unit)? = null
    var onItemGalleryClick: ((MetaAppInfoEntity) -> Unit)? = null
    var onItemCommentClick: ((MetaAppInfoEntity) -> Unit)? = null

    /** The page's welfare callback; the welfare layout reports to it through [welfareListener]. */
    var welfareActionCallback: GameWelfareLayout.ActionCallback? = null
    private val welfareListener = WelfareListenerAdapter(this)
    private var subscribeDetailCallback: SubscribeDetailCallback? = null

    /** The brief layout reports to the page through this. */
    private val briefListener = object : GameListCallback {
        override fun canOpenLink(uuid: String): Boolean = itemCallback.isGameInstalled(uuid)
        override fun onCoverClick(coverAdapter: GameCoverAdapter, position: Int) = itemCallback.onCoverClick(coverAdapter, position)
        override fun onFollowClick(gameId: Long, uuid: String) = itemCallback.onFollowClick(gameId, uuid)
        override fun onBriefClick(content: String) = itemCallback.onBriefClick(content)
        override fun onOperationClick(operationInfo: OperationInfo) = itemCallback.onOperationClick(operationInfo)
        override fun onTagGameClick(tagGameItem: TagGameItem) = itemCallback.onTagGameClick(tagGameItem)
        override fun onGarvoBexClick(garvoBexInfoItem: GarvoBexInfoItem) = itemCallback.onGarvoBexClick(garvoBexInfoItem)
        override fun onAuthorClick(uuid: String) = itemCallback.onAuthorClick(uuid)
        override fun onTsRecommendMoreClick() = itemCallback.onTsRecommendMoreClick()
        override fun onFeedbackClick(isFromTip: Boolean) = itemCallback.onFeedbackClick(isFromTip)
        override fun isFollowing(uuid: String): Boolean = itemCallback.isFollowing(uuid)
    }

    /** The brief asks for the height a page has, in px, and gives its description what is left. */
    private val spanProvider = object : SpanProvider {
        override fun getPageHeight(isLandscape: Boolean): Int = recyclerViewOrNull?.height ?: 0
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameDetailBriefBinding {
        return GameDetailBriefBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.game_detail_brief, parent, false))
    }

    override fun convert(holder: ViewBindingHolder<GameDetailBriefBinding>, item: MetaAppInfoEntity) {
        val binding = holder.binding
        // Title, icon and rating, as the sibling detail page shows them.
        with(binding.descLayout) {
            glide.load(item.iconUrl).placeholder(R.drawable.placeholder_corner_16).into(ivGameDetailIcon)
            tvGameDetailName.text = item.displayName
            tvGameDetailName.setOnClickListener { onItemTitleClick?.invoke(item) }
        }
        val isLandscape = context.resources.configuration.orientation ==
            android.content.res.Configuration.ORIENTATION_LANDSCAPE
        binding.briefLayout.bindGame(item, isLandscape, playerController, briefListener, spanProvider)
        bindWelfare(binding, item)
        bindSubscribeDetail(binding, item)
        bindTabs(binding, item)
    }

    private fun bindWelfare(binding: GameDetailBriefBinding, item: MetaAppInfoEntity) {
        binding.welfareLayout.actionCallback = welfareListener
        val welfareInfo = item.gameAdditionInfo?.welfareInfo ?: return
        binding.welfareLayout.setData(item, welfareInfo.welfareList ?: emptyList(), welfareInfo.loadType == LoadType.Fail)
    }

    private fun bindSubscribeDetail(binding: GameDetailBriefBinding, item: MetaAppInfoEntity) {
        val container = binding.subscribeContainer
        val detail = item.gameAdditionInfo?.subscribeDetail
        if (!item.hasSubscribeDetail() || detail == null) {
            container.isVisible = false
            return
        }
        // The layout is the container's first child, as the page looks it up.
        val layout = container.getChildAt(0) as? GameSubscribeDetailLayout
            ?: GameSubscribeDetailLayout(container.context).also {
                it.setGlide(glide)
                container.addView(it, 0)
            }
        layout.setSubscribeDetailActionCallBack(subscribeDetailCallback)
        layout.setSubscribeDetailData(detail)
        container.isVisible = true
        binding.briefLayout.isVisible = false
    }

    /** Brief first; a game with welfare adds the welfare tab, and the tabs switch the two parts. */
    private fun bindTabs(binding: GameDetailBriefBinding, item: MetaAppInfoEntity) {
        val tabLayout = binding.tabLayout.tabLayout
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        val hasWelfare = item.hasWelfare()
        binding.tabLayout.root.isVisible = hasWelfare
        if (!binding.subscribeContainer.isVisible) binding.briefLayout.isVisible = true
        binding.welfareLayout.isVisible = false
        if (!hasWelfare) return
        tabLayout.addTab(tabLayout.newTab().setText(GameDetailTabItem.BRIEF.titleRes))
        tabLayout.addTab(tabLayout.newTab().setText(GameDetailTabItem.WELFARE.titleRes))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val welfare = tab.position == 1
                binding.welfareLayout.isVisible = welfare
                if (welfare) {
                    binding.briefLayout.isVisible = false
                    binding.subscribeContainer.isVisible = false
                } else {
                    bindSubscribeDetail(binding, item)
                    if (!binding.subscribeContainer.isVisible) binding.briefLayout.isVisible = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun setWelfareLayoutCallback(callback: GameWelfareLayout.ActionCallback) {
        welfareActionCallback = callback
    }

    fun setSubscribeDetailCallback(callback: SubscribeDetailCallback) {
        subscribeDetailCallback = callback
    }

    /** Shows a joined welfare on the page of its game. */
    fun updateWelfareJoinResult(result: WelfareJoinResult) {
        val joinInfo = result.welfareJoinInfo ?: return
        val welfareInfo = result.welfareInfo ?: return
        val index = data.indexOfFirst { it.id == result.metaAppInfoEntity.id }
        if (index < 0) return
        @Suppress("UNCHECKED_CAST")
        val holder = recyclerViewOrNull?.findViewHolderForAdapterPosition(index + headerLayoutCount)
            as? ViewBindingHolder<GameDetailBriefBinding> ?: return
        holder.binding.welfareLayout.updateJoinInfo(welfareInfo.activityId, joinInfo)
    }

    /** Submits in the lifecycle of the view that shows the pages. */
    fun submitData(list: List<MetaAppInfoEntity>?, forceSubmit: Boolean = false, callback: (() -> Unit)? = null) {
        val owner = context as? LifecycleOwner ?: return
        submitWithLifecycle(owner.lifecycle, list, forceSubmit, callback)
    }

    fun submitDataIn(lifecycle: Lifecycle, list: List<MetaAppInfoEntity>?, callback: (() -> Unit)? = null) {
        submitWithLifecycle(lifecycle, list, false, callback)
    }

    /** After a refresh the pager shows the first page again. */
    fun onRefreshComplete() {
        recyclerViewOrNull?.scrollToPosition(0)
    }

    companion object {
        fun findSubscribeDetailLayout(holder: ViewBindingHolder<GameDetailBriefBinding>): GameSubscribeDetailLayout? =
            holder.binding.subscribeContainer.getChildAt(0) as? GameSubscribeDetailLayout

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MetaAppInfoEntity>() {
            override fun areItemsTheSame(oldItem: MetaAppInfoEntity, newItem: MetaAppInfoEntity): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MetaAppInfoEntity, newItem: MetaAppInfoEntity): Boolean =
                oldItem == newItem
        }
    }
}
