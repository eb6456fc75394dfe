package subscribedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.detail.callbacks.CircleArticleClickHandler
import app.detail.callbacks.CircleArticleExposureHandler
import app.detail.callbacks.CircleArticleTrackClickHandler
import app.detail.callbacks.CoverAdapterExposureHandler
import app.detail.callbacks.GameSubscribeClickLambda
import app.detail.callbacks.MileStoneExposureReporter
import app.detail.callbacks.MileStoneRoundClickReporter
import app.detail.callbacks.ResUrlClickHandler
import app.detail.callbacks.SubscribeDetailCallback
import app.detail.callbacks.SubscribeFeedCardClickHandler
import app.detail.callbacks.SubscribeGameTrackAction
import app.detail.callbacks.SubscribeStringCallback
import app.detail.callbacks.WelfareClickHandler
import app.detail.callbacks.WelfareInfoClickLambda
import app.subscribe.MileStoneCardBinder
import app.ui.base.BaseBindingAdapter2
import app.ui.base.BaseMultipleAdapter
import app.ui.subscribe.SubscribeSpaceBinder
import app.ui.subscribe.SubscribeTitleBinder
import app.viewbinding.CommentListBinding
import app.viewbinding.CouponItemBinding3
import app.viewbinding.ExpandableDescBinding
import app.viewbinding.LookCircleBinding
import app.viewbinding.MoreTitleBinding
import app.viewbinding.RecyclerBinding
import app.viewbinding.SpaceBinding
import app.viewbinding.StatusItemBinding
import app.viewbinding.SubscribeDetailCardBinding
import app.viewbinding.SubscribeDetailImageBinding
import app.viewbinding.SubscribeRankBinding
import app.viewbinding.TitleBinding
import app.viewbinding.VideoCommentItemBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import dl.SubscribeFeedCardAdapter
import dl.SubscribeLookCircleAdapter
import richtext.SubscribeCardDelegate
import subscribe.cover.CoverAdapter
import subscribe.detail.SubscribeDetailCardProvider
import subscribe2.SubscribeDetailCardHolder
import tordato.TordaToViewHolder
import ui.subscribe.SubscribeDetailCardBinder
import welfare.WelfareCouponDelegate
import welfare.WelfareGroupTitleDelegate
import welfare.WelfareIconDelegate
import welfare.WelfareLinkDelegate

/**
 * The subscribe-detail card list. Rows are told apart by SubscribeDetailCardInfo.viewItemType, as
 * GameSubscribeDetailLayout assigns it; each type gets its holder, and the holders' clicks go to
 * the handlers in app.detail.callbacks, which report to [actionCallback].
 */
class GameSubscribeDetailAdapter : BaseMultipleAdapter<SubscribeDetailCardInfo, BaseViewHolder>(null) {

    var actionCallback: SubscribeDetailCallback? = null

    var metaAppInfoEntity: MetaAppInfoEntity? = null

    var onIntroExpandChanged: ((Boolean) -> Unit)? = null

    lateinit var glide: RequestManager

    /** -1 while the game has not loaded, as the layout's own handlers report it. */
    val gameId: Long
        get() = metaAppInfoEntity?.id ?: -1L

    /** The comment card's actions, passed on to [actionCallback]. */
    private val appraiseActionListener = object : TordaToViewHolder.OnAppraiseActionListener {
        override fun onGoCommentClick() {
            actionCallback?.goCircleMain(gameId)
        }

        override fun onLookAppraiseClick() {
            actionCallback?.goSubscribeBank()
        }

        // SubscribeDetailCallback has no like action, so a like tap here does nothing.
        override fun onItemLikeClick(item: GameAppraiseData) {
        }

        override fun onItemClick(item: GameAppraiseData) {
            actionCallback?.showAppraise(item)
        }
    }

    override fun getDefItemViewType(position: Int): Int = getItem(position).viewItemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val width = context.resources.displayMetrics.widthPixels
        return when (viewType) {
            1 -> SubscribeTitleBinder(MoreTitleBinding.bind(inflater.inflate(R.layout.more_title, parent, false)))
            2 -> SubscribeDetailCardHolder(
                SubscribeRankBinding.bind(inflater.inflate(R.layout.subscribe_rank, parent, false)),
                SubscribeGameTrackAction(this)
            )
            3 -> CoverAdapter(
                SubscribeDetailImageBinding.bind(inflater.inflate(R.layout.subscribe_detail_image, parent, false)),
                context,
                actionCallback!!.coverVideoPlayer
            ).apply {
                onItemClickListener = CoverAdapterExposureHandler(this@GameSubscribeDetailAdapter)
            }
            4 -> SubscribeCardDelegate(
                width,
                { expand -> onIntroExpandChanged?.invoke(expand) },
                ExpandableDescBinding.bind(inflater.inflate(R.layout.expandable_desc, parent, false))
            ).apply {
                onLinkClick = SubscribeStringCallback(this@GameSubscribeDetailAdapter)
            }
            5 -> SubscribeDetailCardProvider(
                SubscribeDetailCardBinding.bind(inflater.inflate(R.layout.subscribe_detail_card, parent, false)),
                glide,
                context
            ).apply {
                bannerClickListener = ResUrlClickHandler(this@GameSubscribeDetailAdapter)
                postClickListener = CircleArticleClickHandler(this@GameSubscribeDetailAdapter)
            }
            6 -> TordaToViewHolder(
                CommentListBinding.bind(inflater.inflate(R.layout.comment_list, parent, false)),
                glide
            ).apply {
                listener = appraiseActionListener
            }
            7 -> SubscribeDetailCardBinder(
                context,
                glide,
                RecyclerBinding.bind(inflater.inflate(R.layout.recycler, parent, false))
            ).apply {
                onItemClick = CircleArticleTrackClickHandler(this@GameSubscribeDetailAdapter)
                onItemChildClick = CircleArticleExposureHandler(this@GameSubscribeDetailAdapter)
            }
            8 -> MileStoneCardBinder(
                context,
                glide,
                RecyclerBinding.bind(inflater.inflate(R.layout.recycler, parent, false))
            ).apply {
                onStoneClick = MileStoneExposureReporter(this@GameSubscribeDetailAdapter)
                onStoneSelected = MileStoneRoundClickReporter(this@GameSubscribeDetailAdapter)
            }
            9 -> SubscribeFeedCardAdapter(
                VideoCommentItemBinding.bind(inflater.inflate(R.layout.video_comment_item, parent, false)),
                context,
                glide,
                width
            ).apply {
                listener = SubscribeFeedCardClickHandler(this@GameSubscribeDetailAdapter)
            }
            10 -> SubscribeLookCircleAdapter(
                LookCircleBinding.bind(inflater.inflate(R.layout.look_circle, parent, false)),
                GameSubscribeClickLambda(this)
            )
            11 -> WelfareGroupTitleDelegate(TitleBinding.bind(inflater.inflate(R.layout.title, parent, false)))
            12 -> WelfareLinkDelegate(
                context,
                glide,
                StatusItemBinding.bind(inflater.inflate(R.layout.status_item, parent, false))
            )
            13 -> WelfareIconDelegate(
                context,
                glide,
                CouponItemBinding3.bind(inflater.inflate(R.layout.coupon_item3, parent, false))
            ).apply {
                onReceiveClick = WelfareClickHandler(this@GameSubscribeDetailAdapter)
            }
            14 -> WelfareCouponDelegate(
                context,
                CouponItemBinding3.bind(inflater.inflate(R.layout.coupon_item3, parent, false))
            ).apply {
                onReceiveClick = WelfareInfoClickLambda(this@GameSubscribeDetailAdapter)
            }
            // 100: the spacer closing a welfare card.
            else -> SubscribeSpaceBinder(SpaceBinding.bind(inflater.inflate(R.layout.space, parent, false)))
        }
    }

    override fun convert(holder: BaseViewHolder, item: SubscribeDetailCardInfo) {
        @Suppress("UNCHECKED_CAST")
        val binder = holder as BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>
        binder.bindItem(binder.binding, item)
    }
}
