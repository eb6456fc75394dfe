/*
 * Backs an article detail screen: it turns an article's JSON content into a flat list of layout
 * items and publishes that list with a load status through contentListData. The items run from the
 * author header through text, images, games and labels to the comment header, followed by comments
 * and replies. applyArticleDetail rebuilds the header part, while applyCommentPage appends comment
 * and reply items behind it; headerSize and contentSize record where the header ends, so a later
 * rebuild replaces only that part. When the download toggle is on, game status flows and the
 * circle game list patch matching items in place and post "updateItem" ranges. A separate reply
 * list for one comment lives in replyListData, with currentCommentData holding that comment and
 * its reply count.
 */
package app.community.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.LoadStatusUtils
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.result.RecommendState
import app.screen.ScreenMetrics
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.community.ArticleCommentData
import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.community.ContentArticleLabelModel
import com.meta.box.data.model.community.ContentAuthorInfoModel
import com.meta.box.data.model.community.ContentCommentInfoModel
import com.meta.box.data.model.community.ContentCommentModel
import com.meta.box.data.model.community.ContentFixedGameModel
import com.meta.box.data.model.community.ContentGameModel
import com.meta.box.data.model.community.ContentImgModel
import com.meta.box.data.model.community.ContentImgSegmentModel
import com.meta.box.data.model.community.ContentLinkModel
import com.meta.box.data.model.community.ContentNormalModel
import com.meta.box.data.model.community.ContentReplyModel
import com.meta.box.data.model.community.ContentTextModel
import com.meta.box.data.model.community.ContentUgcEventModel
import com.meta.box.data.model.community.ContentUgcGameModel
import com.meta.box.data.model.community.ContentVideoModel
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.data.model.community.ImageMainSegment
import com.meta.box.data.model.community.ImageSegment
import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply
import com.meta.box.data.model.community.SimpleEvreTroInfo
import com.meta.box.data.model.game.UIState
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.ceil
import timber.log.Timber

/**
 * 文章详情页 ViewModel。
 * 持有文章内容列表、详情数据、游戏列表、回复列表、加载状态等 LiveData/StateFlow，
 * 以及评论、点赞、文章详情加载等业务入口。
 */
class ArticleDetailViewModel(
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor,
    val uniGameStatusInteractor: UniGameStatusInteractor,
    val metaKV: MetaKVStore
) : ViewModel() {

    /**
     * 加载状态 + 当前页所有 item。
     * 使用 ArticleLoadStatus 表示动作（添加/更新/刷新等）和加载类型（等待、完成、失败等）。
     */
    val contentListData: MutableLiveData<Pair<ArticleLoadStatus, MutableList<ArticleContentLayoutBean>?>> =
        MutableLiveData()
    /**
     * Same object as contentListData under a second name; the other Data/LiveData pairs below
     * follow this pattern, so writing through either name changes what observers of both see.
     */
    val contentListLiveData: MutableLiveData<Pair<ArticleLoadStatus, MutableList<ArticleContentLayoutBean>?>> =
        contentListData

    /**
     * The current article; applyArticleDetail sets it, while likeArticle and applyCommentPage
     * change fields on the held bean without setting a new value.
     */
    val articleDetailData: MutableLiveData<ArticleDetailBean?> = MutableLiveData()
    val articleDetailLiveData: MutableLiveData<ArticleDetailBean?> = articleDetailData

    /**
     * Starts empty and is written by loadGameList; when the download toggle is on, each new value
     * is collected in init, where it inserts or replaces the fixed game item in the content list.
     */
    val gameListFlow: MutableStateFlow<List<SimpleEvreTroInfo>> = MutableStateFlow(emptyList())

    /** The message and code of a failed article load; null once the article loaded. */
    val likeStateData: MutableLiveData<Pair<String?, Int?>?> = MutableLiveData()
    val likeStateLiveData: MutableLiveData<Pair<String?, Int?>?> = likeStateData

    /** The result of deleting this article: true once it is deleted. */
    val deleteResultData: MutableLiveData<Boolean?> = MutableLiveData()
    val deleteResultLiveData: MutableLiveData<Boolean?> = deleteResultData

    /** Set when the reply dialog should open the input for the reply it jumps to. */
    var hasPendingRequest = false

    /** 已点赞的评论 id */
    val starCommentIdsData: MutableLiveData<HashSet<String>> = MutableLiveData()
    val starCommentIdsLiveData: MutableLiveData<HashSet<String>> = starCommentIdsData

    /**
     * 评论等操作的错误码和提示，发送后会重置为 (null, null)。
     */
    val commentErrorData: MutableLiveData<Pair<Int?, String?>> = MutableLiveData()
    val commentErrorLiveData: MutableLiveData<Pair<Int?, String?>> = commentErrorData

    val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = loadingData

    val refreshData: MutableLiveData<Boolean> = MutableLiveData()
    val refreshLiveData: MutableLiveData<Boolean> = refreshData

    /**
     * 当前正在回复列表里操作的评论。
     */
    val currentCommentData: MutableLiveData<PlayerComment> = MutableLiveData()
    val currentCommentLiveData: MutableLiveData<PlayerComment> = currentCommentData

    /**
     * 评论 id -> PlayerComment 本地缓存。
     */
    val commentMap: HashMap<String, PlayerComment> = HashMap()

    /**
     * 发送消息 禁言状态
     * */
    val forbidStatusData: MutableLiveData<Pair<Boolean, ForbidStatusBean?>> = MutableLiveData()
    val forbidStatusLiveData: MutableLiveData<Pair<Boolean, ForbidStatusBean?>> = forbidStatusData

    /**
     * 当前评论下的回复列表 + 加载状态。
     */
    val replyListData: MutableLiveData<Pair<RecommendState, MutableList<Reply>?>> = MutableLiveData()
    val replyListLiveData: MutableLiveData<Pair<RecommendState, MutableList<Reply>?>> = replyListData

    /**
     * Both are -1 until the first detail is applied; contentSize ends up as the index of
     * ContentCommentInfoModel and headerSize as the previous contentSize, which applyArticleDetail
     * uses to know how many old header items to clear. Inserting the fixed game item moves both up
     * by one.
     */
    var headerSize = -1
    var contentSize = -1

    /**
     * Id of the last comment appended by applyCommentPage; cleared in onCleared.
     */
    var lastCommentId: String? = null

    var pendingFlag = false

    var isLoadingMore = false

    /**
     * A value of -1 makes insertReply and deleteReplyLocal return without touching the reply list.
     */
    var replyCommentPosition: Int = 0

    var resultCallback: Triple<String, String, Boolean>? = null


    /**
     * The three collectors only start when PandoraToggle.isPrireNixCanDownloadGame is on; they all
     * read and change the list held by contentListData, so they do nothing until a list has been
     * posted.
     */
    init {
        if (PandoraToggle.isPrireNixCanDownloadGame) {
            // For each status emission, every ContentGameModel whose game id text equals the
            // status gid, and every ContentFixedGameModel whose gameList contains that gid, is
            // replaced by a copy that carries the status as downloadButtonUIState.
            uniGameStatusInteractor.statusFlow().collectIn(viewModelScope, FlowCollector<UIState> { t ->
                val listState = contentListData.value ?: return@FlowCollector
                val mutableData = listState.second ?: return@FlowCollector
                // Writing mutableData[index] inside mapIndexedNotNull only replaces elements and
                // never adds or removes any, so the list size stays fixed; the non-null results
                // are the changed indexes.
                val positions = mutableData.mapIndexedNotNull { index, contentArticleBean ->
                    when {
                        contentArticleBean is ContentGameModel &&
                            contentArticleBean.articleContentBean.game?.gameId == t.id.gid.toString() -> {
                            mutableData[index] = contentArticleBean.copy(downloadButtonUIState = t)
                            index
                        }

                        contentArticleBean is ContentFixedGameModel -> {
                            val item = contentArticleBean.gameList.find { it.gameId == t.id.gid }
                            if (item != null) {
                                mutableData[index] = contentArticleBean.copy(downloadButtonUIState = t)
                                index
                            } else {
                                null
                            }
                        }

                        else -> {
                            null
                        }
                    }
                }
                if (positions.isNotEmpty()) {
                    // The posted range runs from the lowest to the highest changed index and
                    // includes unchanged items between them; changed indexes 3 and 7 give start 3
                    // and count 5.
                    val startIndex = positions.min()
                    val itemCount = positions.max() - startIndex + 1
                    Timber.v("UpdateGameStatus start:$startIndex count:$itemCount")
                    LoadStatusUtils.postLoadStatus(
                        status = ArticleLoadStatus("updateItem", startIndex, itemCount),
                        list = mutableData,
                        data = contentListData
                    )
                }
            })
            // Uses the same matching as the collector above, but stores the status as
            // updateButtonUIState.
            uniGameStatusInteractor.statusFlow()
                .collectIn(viewModelScope, FlowCollector<UIState> { t ->
                    val listState = contentListData.value ?: return@FlowCollector
                    val mutableData = listState.second ?: return@FlowCollector
                    val positions = mutableData.mapIndexedNotNull { index, contentArticleBean ->
                        when {
                            contentArticleBean is ContentGameModel &&
                                contentArticleBean.articleContentBean.game?.gameId == t.id.gid.toString() -> {
                                mutableData[index] = contentArticleBean.copy(updateButtonUIState = t)
                                index
                            }

                            contentArticleBean is ContentFixedGameModel -> {
                                val item = contentArticleBean.gameList.find { it.gameId == t.id.gid }
                                if (item != null) {
                                    mutableData[index] = contentArticleBean.copy(updateButtonUIState = t)
                                    index
                                } else {
                                    null
                                }
                            }

                            else -> {
                                null
                            }
                        }
                    }
                    if (positions.isNotEmpty()) {
                        val startIndex = positions.min()
                        val itemCount = positions.max() - startIndex + 1
                        LoadStatusUtils.postLoadStatus(
                            status = ArticleLoadStatus("updateItem", startIndex, itemCount),
                            list = mutableData,
                            data = contentListData
                        )
                    }
                })

            /**观察游戏列表数据*/
            gameListFlow.collectIn(
                viewModelScope,
                FlowCollector<List<SimpleEvreTroInfo>> { t ->

                    // UGC 活动文章不展示游戏列表
                    if (articleDetailData.value?.isUgcEvent == true) return@FlowCollector

                    val listState = contentListData.value ?: return@FlowCollector

                    val mutableData = listState.second ?: return@FlowCollector
                    // An existing fixed game item is replaced by a copy with the new list, which
                    // is one changed item; when none exists, a new item is built and inserted.
                    var index =
                        mutableData.indexOfFirst { contentArticleBean -> contentArticleBean is ContentFixedGameModel }

                    var model: ContentFixedGameModel
                    //说明列表中没有固定游戏列表 item
                    val itemCount: Int
                    // The new item goes directly before ContentCommentInfoModel and pushes that
                    // item down one place, so the range covers two items; comment info at index 6
                    // gives an insertion at 6 and a range of start 6, count 2.
                    if (index == -1) {
                        val articleContentBean = ArticleContentBean()
                        model = ContentFixedGameModel(
                            item = articleContentBean,
                            prireNixIcon = articleDetailData.value?.prireNixIcon,
                            gameList = t
                        )
                        //插入到评论信息 item 之前
                        index =
                            mutableData.indexOfFirst { contentArticleBean -> contentArticleBean is ContentCommentInfoModel }
                        //评论信息 item 还没有时不插入
                        if (index == -1) return@FlowCollector
                        mutableData.add(index, model)

                        // The header grows by one: headerSize takes the old contentSize and
                        // contentSize now points at the shifted comment info item, so the next
                        // applyArticleDetail also clears the fixed game item.
                        headerSize = contentSize
                        contentSize++
                        itemCount = 2
                    } else {
                        model = mutableData[index] as ContentFixedGameModel
                        model = model.copy(gameList = t)
                        itemCount = 1
                    }
                    mutableData[index] = model

                    // Set with setValue rather than through LoadStatusUtils; LiveData allows
                    // setValue only on the main thread.
                    contentListData.value = Pair(ArticleLoadStatus("updateItem", index, itemCount), mutableData)

                    // Only a list of exactly one game triggers a status refresh, using that game's
                    // id and its package name, or an empty name when it is null.
                    if (t.size == 1) {
                        uniGameStatusInteractor.refreshGameStatus(
                            t[0].gameId,
                            t[0].packageName.orEmpty()
                        )
                    }
                })
        }
    }


    /**
     * 评论区拉取 得到 ArticleCommentData 更新评论区
     * 1、更新头像展示区的评论区数量
     * 2、更新已经加载的评论和回复
     * 3、判断是否还需要再次拉取
     * */
    fun applyCommentPage(result: DataResult<ArticleCommentData>) {
        // Liked comment ids from each page are merged into the existing set, which is set again
        // even when the page added none.
        val ids: HashSet<String> = starCommentIdsData.value ?: HashSet()
        val data = result.data
        val count = data?.starCommentSet
        if (count != null) {
            ids.addAll(count)
        }
        starCommentIdsData.value = ids

        // Without a posted list nothing is appended, although the liked ids above are still
        // stored.
        val listState = contentListData.value ?: return
        val artContentList = listState.second ?: return
        val comments = result.data?.playerComments
        // Comments already in commentMap are skipped, so a page that overlaps an earlier one adds
        // no duplicates; a null comment list counts as empty.
        val needAddList = comments?.filterNot { commentMap.containsKey(it.commentId) } ?: emptyList()

        // Starts at the number of new comments and grows by one for each appended reply; 3 new
        // comments with 2 replies each give 9.
        var updateSize = needAddList.size
        // Built with the current list size, which is the index where the new items start.
        val loadStatus = ArticleLoadStatus("addComments", artContentList.size)

        if (result.isSuccess) {
            needAddList.forEach { comment ->
                commentMap[comment.commentId] = comment
                artContentList.add(ContentCommentModel(ArticleContentBean(comment)))
                val replies = comment.reply

                // For a comment with replies, curLastReplyId records its last reply, and each
                // reply is tagged with the comment id before it is appended right after its
                // comment.
                if (replies.isNullOrEmpty().not()) {
                    comment.curLastReplyId = replies?.last()?.replyId

                    replies?.forEach { reply ->
                        reply.commentId = comment.commentId
                        artContentList.add(ContentReplyModel(ArticleContentBean(reply)))
                        updateSize++
                    }
                }
            }

            loadStatus.updateSize = updateSize

            if (needAddList.isNotEmpty()) {
                lastCommentId = needAddList.last().commentId
            }

            // 更新评论状态
            val commentCount = commentMap.size
            // End when the server total is zero or not above the number of cached comments: a
            // total of 25 with 20 cached gives LoadMore, and a total of 20 gives End.
            if (result.data?.commentTotal == 0L
                || (result.data?.commentTotal ?: 0L) <= commentCount.toLong()
            ) {
                loadStatus.status = LoadType.End
            } else {
                loadStatus.status = LoadType.LoadMore
            }
            // 更新头像展示区的评论区数量
            articleDetailData.value?.commentCount = maxOf(
                result.data?.commentTotal ?: 0L,
                commentCount.toLong()
            )
        } else {
            // On failure nothing is appended, but the Fail status is still posted with the
            // unchanged list.
            loadStatus.status = LoadType.Fail
        }

        LoadStatusUtils.postLoadStatus(
            status = loadStatus,
            list = artContentList,
            data = contentListData
        )
    }

    /**
     * 生成一条本地回复，时间取当前时间
     */
    fun createLocalReply(
        replyId: String?,
        content: String?,
        nickname: String? = null,
        avatar: String? = null,
        uuid: String?,
        replyNickname: String? = null,
        replyUuid: String? = null,
        replyContent: String? = null,
        commentId: String? = null
    ): Reply {
        // A null replyId, uuid or content becomes an empty string; the reply is never official or
        // folded and has no user or label info.
        return Reply(
            replyId = replyId ?: "",
            uuid = uuid ?: "",
            username = nickname,
            avatar = avatar,
            content = content ?: "",
            replyTime = System.currentTimeMillis(),
            official = false,
            repliedId = null,
            repliedName = replyNickname,
            repliedUuid = replyUuid,
            userInfo = null,
            labelInfo = null,
            commentId = commentId,
            isFold = false
        )
    }

    /**
     * 从当前回复列表中删除一条回复，并减少评论的回复数
     */
    fun deleteReplyLocal(replyId: String?, commentId: String?) {
        // Acts only while a reply list is open (position not -1) and only for the comment it
        // shows; any other call is ignored.
        if (replyCommentPosition == -1) return
        if (commentId != currentCommentLiveData.value?.commentId) return
        val list = replyListData.value?.second ?: ArrayList()
        // An unknown replyId returns without changing the list or the count.
        val reply = list.firstOrNull { it.replyId == replyId } ?: return
        // The index is taken before removal, so the posted delReply status points at the row that
        // was removed.
        val index = list.indexOf(reply)
        list.remove(reply)
        LoadStatusUtils.postLoadStatus(
            status = ArticleLoadStatus("delReply", index, 1, LoadType.Update),
            list = list,
            data = replyListData
        )
        val comment = currentCommentData.value
        if (comment != null) {
            // The count is changed on the same PlayerComment object, which is then set again so
            // that observers of currentCommentData are notified.
            comment.replyCount = comment.replyCount - 1L
        }
        currentCommentData.value = comment
    }

    /**
     * 发送评论错误，504 时携带 data，其余携带 message
     */
    fun postCommentError(result: DataResult<String>) {
        // Code 504 reports result.data as its text; every other code, 501 included, reports
        // result.message.
        when (result.code) {
            501 -> commentErrorData.value = Pair(result.code, result.message)
            504 -> commentErrorData.value = Pair(result.code, result.data)
            else -> commentErrorData.value = Pair(result.code, result.message)
        }
        // LiveData replays the latest value to new observers, so resetting to (null, null) keeps a
        // later observer from receiving the same error again; observers must skip this pair.
        commentErrorData.value = Pair(null, null)
    }

    /**
     * Collects the flow only for its side effects and drops every emitted value.
     */
    suspend fun requestAndCollect(id: String?) {
        metaRepository.requestById(id).collect()
    }

    /**
     * 在当前回复列表顶部插入一条回复，并增加评论的回复数
     */
    fun insertReply(reply: Reply, commentId: String?) {
        if (replyCommentPosition == -1) return
        if (commentId != currentCommentLiveData.value?.commentId) return
        val list = replyListData.value?.second ?: ArrayList()
        // New replies go to index 0, so the posted range is start 0, count 1.
        list.add(0, reply)
        LoadStatusUtils.postLoadStatus(
            status = ArticleLoadStatus("insertReply", 0, 1, LoadType.Update),
            list = list,
            data = replyListData
        )
        val comment = currentCommentData.value
        if (comment != null) {
            comment.replyCount = comment.replyCount + 1L
        }
        currentCommentData.value = comment
    }

    /**
     * 把文章详情拆成列表 item，替换列表头部（评论区之前）的内容
     */
    fun applyArticleDetail(detail: ArticleDetailBean?, args: ArticleDetailFragmentArgs) {
        // The list currently shown, which may already hold comments below the header.
        var list: MutableList<ArticleContentLayoutBean>? = contentListData.value?.second
        if (detail != null) {
            val newList = ArrayList<ArticleContentLayoutBean>()
            val headerBean = ArticleContentBean(detail)
            newList.add(ContentAuthorInfoModel(headerBean))
            // The article body is a JSON array in detail.content; if parsing gives null, only the
            // author header, labels and comment header are built.
            val contentBeans = GsonUtil.gsonSafeParseCollection<List<ArticleContentBean>>(detail.content)
            if (contentBeans != null) {
                for (contentBean in contentBeans) {
                    // Horizontal margin in pixels that is taken off the screen width when images
                    // are scaled.
                    val margin = kotlin.jvm.internal.AppHelpers.dpToPx(32)
                    when (contentBean.blockType) {
                        "block_normal_text" -> newList.add(ContentTextModel(contentBean))
                        "ugcGame" -> {
                            // A UGC creator event card marks the whole article as a UGC event,
                            // which also stops the game list collector from adding the fixed game
                            // item.
                            if (contentBean.ugcGame?.isUgcCreatorEventCard() == true) {
                                detail.isUgcEvent = true
                                newList.add(ContentUgcEventModel(contentBean))
                            } else {
                                newList.add(ContentUgcGameModel(contentBean))
                            }
                        }

                        "img" -> {
                            val img = contentBean.img
                            // 缩放后高度超过一屏的非 gif 图片按屏高分段展示
                            val isLongImage = if (img != null && !img.url.endsWith(".gif", true)) {
                                ScreenMetrics.refresh()
                                // Images up to 300 px wide are not scaled; wider ones are scaled
                                // to the screen width minus the margin. With width 1080 and a
                                // usable width of 990, the scale is about 1.09, so a height of
                                // 4000 becomes about 3667 and counts as long on a screen 2000 px
                                // high.
                                val scale = if (img.width <= 300) 1.0f
                                else img.width.toFloat() / (ScreenMetrics.screenWidth - margin)
                                img.height / scale > ScreenMetrics.screenHeight
                            } else {
                                false
                            }
                            if (isLongImage) {
                                val longImg = contentBean.img
                                if (longImg != null) {
                                    ScreenMetrics.refresh()
                                    val scale = if (longImg.width <= 300) {
                                        1.0f
                                    } else {
                                        longImg.width.toFloat() / (ScreenMetrics.screenWidth - margin)
                                    }
                                    val scaledHeight = longImg.height / scale
                                    // The scaled height divided by the screen height, rounded up;
                                    // 3667 over 2000 gives 2 segments, while a single segment
                                    // falls back to one plain image item.
                                    val segmentCount = ceil(scaledHeight / ScreenMetrics.screenHeight).toInt()
                                    if (segmentCount == 1) {
                                        newList.add(ContentImgModel(contentBean))
                                    } else {
                                        // The height left after the full-screen segments: 3667 -
                                        // 2000 gives 1667 after rounding up.
                                        val lastSegmentHeight =
                                            ceil(scaledHeight - (segmentCount - 1) * ScreenMetrics.screenHeight).toInt()
                                        for (segmentIndex in 0 until segmentCount) {
                                            // Only the first segment carries the full geometry:
                                            // source size, scale, segment count, the source-pixel
                                            // height of one screen (ceil of screen height times
                                            // scale, about 2182 in the example), screen height and
                                            // last segment height. The other segments carry only
                                            // the url and their index.
                                            val segment: ImageSegment = if (segmentIndex == 0) {
                                                ImageMainSegment(
                                                    longImg.url,
                                                    0,
                                                    longImg.width,
                                                    longImg.height,
                                                    scale,
                                                    segmentCount,
                                                    ceil(ScreenMetrics.screenHeight * scale).toInt(),
                                                    ScreenMetrics.screenHeight,
                                                    lastSegmentHeight
                                                )
                                            } else {
                                                ImageSegment(longImg.url, segmentIndex)
                                            }
                                            newList.add(ContentImgSegmentModel(ArticleContentBean(segment)))
                                        }
                                    }
                                }
                            } else {
                                newList.add(ContentImgModel(contentBean))
                            }
                        }

                        "game" -> newList.add(ContentGameModel(contentBean))
                        "link" -> newList.add(ContentLinkModel(contentBean))
                        "video" -> newList.add(ContentVideoModel(contentBean))
                        else -> newList.add(ContentNormalModel(contentBean))
                    }
                }
            }
            // Labels and the comment header close the header part; size counts items up to and
            // including the label item, so contentSize becomes the index of
            // ContentCommentInfoModel.
            newList.add(ContentArticleLabelModel(headerBean))
            val size = newList.size
            headerSize = contentSize
            contentSize = size
            newList.add(ContentCommentInfoModel(headerBean))
            if (list != null) {
                // Removes the old header, which is the old items up to and including the old
                // comment header; a previous contentSize of 5 clears indexes 0 to 5. On the first
                // call headerSize is -1 and nothing is removed, so the new header is placed in
                // front of any comments already loaded.
                list.subList(0, headerSize + 1).clear()
                list.addAll(0, newList)
            } else {
                list = newList
            }
        } else {
            // A null detail posts a null list.
            list = null
        }
        // Navigation arguments are copied onto the detail after the list is built; categoryId2
        // falls back to categoryId as text.
        detail?.gameId = args.gameId
        detail?.reqId = args.reqId
        detail?.categoryId2 = args.categoryId2 ?: args.categoryId.toString()
        LoadStatusUtils.postLoadStatus(
            status = ArticleLoadStatus(),
            list = list,
            data = contentListData
        )
        articleDetailData.value = detail
        val prireNixId = detail?.prireNixId ?: ""
        // A circle whose id is in the stored hide list gets neither the circle load nor the game
        // status refresh.
        val contains = metaKV.tTaiKV.getHidePrireNixIdList().contains(prireNixId)
        if (PandoraToggle.isPrireNixCanDownloadGame && !contains) {
            // Launched even when the list is null; the check below only guards the game status
            // refresh.
            viewModelScope.launch { loadPrireNix(this@ArticleDetailViewModel, detail) }
            if (list == null) return
            val gameModels = list.filterIsInstance<ContentGameModel>()
            // Games whose id is not numeric are skipped, and a missing package name becomes an
            // empty string.
            val games = gameModels.mapNotNull { model ->
                val gameId = model.articleContentBean.game?.gameId?.toLongOrNull()
                if (gameId != null) {
                    Pair(gameId, model.articleContentBean.game?.packageName ?: "")
                } else {
                    null
                }
            }
            viewModelScope.launch {
                games.forEach { (gameId, packageName) -> uniGameStatusInteractor.refreshGameStatus(gameId, packageName) }
            }
        }
    }


    /**
     * 文章点赞
     * @param categoryId 文章分类id
     * @param isLike 1点赞，0取消点赞
     * @param resId 资源id
     * @param requestId 请求id
     * */
    fun likeArticle(categoryId: Int, isLike: Int, resId: String?, requestId: String?) {
        // Request parameters for the like call; a null resId is sent as an empty string.
        val map = HashMap<String, String>()
        map["resType"] = "FORUM"
        map["isLike"] = isLike.toString()
        map["resId"] = resId ?: ""

        val oldIsLike = articleDetailData.value?.isLike
        var oldLikeCount = articleDetailData.value?.likeCount ?: 0L

        /**点赞埋点*/
        if (isLike == 1) {
            // Tracked only when liking, not when removing a like.
            val values = hashMapOf<String, Any>(
                "resId" to (articleDetailData.value?.resId ?: ""),
                "gamecirclename" to (articleDetailData.value?.prireNixName ?: ""),
                "type" to 1,
                "show_categoryid" to categoryId,
                "requestid" to (requestId ?: "")
            )
            EventTracker.trackWithMap(EventCatalog.ARTICLE_LIKE_CLICK, values)
        }

        // The local count follows the old state: an old value of 1 lowers it by one, while an old
        // 0 raises it by one only for a like, and a null old state leaves it as it is. With count
        // 10, an old 0 and isLike 1 give 11, and an old 1 gives 9.
        oldIsLike?.let {
            if (it == 1) {
                oldLikeCount -= 1
            } else if (it == 0) {
                if (isLike == 1)
                    oldLikeCount += 1
            }
        }
        ///更新文章数据
        articleDetailData.value?.isLike = isLike
        // Both fields are changed on the held bean without setting a new LiveData value, so this
        // step alone notifies no observer.
        articleDetailData.value?.likeCount = oldLikeCount

        // The request runs after the local update, through PrireNixLikeCoroutine, which gets this
        // view model and the map.
        viewModelScope.launch { PrireNixLikeCoroutine(this@ArticleDetailViewModel, map).execute() }
    }



    /**
     * 加载文章详情
     *  */
    fun loadArticleDetail(gameId: String?, args: ArticleDetailFragmentArgs) {
        // refreshComment runs only after the article fetch returns, because both run in one
        // coroutine; a missing resId is passed as an empty string.
        viewModelScope.launch {
            // An article handed over as JSON is shown without a request.
            val content = args.content
            if (!content.isNullOrBlank()) {
                fetchArticleByContent(content, args)
            } else {
                fetchArticleById(args.resId ?: "", args)
            }
            refreshComment(args.commentId, args.resId ?: "", args.replyId)
        }
    }

    /** The next page of comments after [lastCommentId]. */
    fun loadMoreComments(resourceId: String?) {
        // Runs the top-level loadMoreComments with this view model; a null resource id is passed
        // as an empty string.
        viewModelScope.launch { loadMoreComments(this@ArticleDetailViewModel, resourceId ?: "") }
    }

    /** The circle's games shown under the article. */
    suspend fun loadGameList(prireNixId: String) {
        // Only successful results replace gameListFlow, with null data as an empty list, so a
        // failure keeps the old list.
        metaRepository.getPrireNixGameList(prireNixId).collect { result ->
            if (result.isSuccess) gameListFlow.value = result.data ?: emptyList()
        }
    }

    /** Deletes this article; [deleteResultData] gets the outcome. */
    fun postDeleteResult(resId: String) {
        viewModelScope.launch {
            // True only for a success whose data is exactly true; any other result sets false.
            metaRepository.deleteArticle(resId).collect { result ->
                deleteResultData.value = result.isSuccess && result.data == true
            }
        }
    }

    /** Replies to the comment [commentId] at [position] of the list. */
    fun requestPostCommentReplyComment(commentId: String?, content: String, resourceId: String?, gameId: Long?, position: Int) {
        viewModelScope.launch {
            // A null commentId or resourceId is passed as an empty string, together with the list
            // position.
            commentCommentCoroutine(commentId ?: "", content, resourceId ?: "", gameId, position)
        }
    }

    /** Replies to the reply [replyId] (by [replyUuid], named [replyName]) under [commentId]. */
    fun requestPostCommentReply(
        resourceId: String?,
        replyUuid: String?,
        content: String,
        replyName: String,
        commentId: String?,
        replyId: String?,
        gameId: Long?,
    ) {
        // Passes everything on to sendComment in its parameter order, with no logic of its own.
        sendComment(resourceId, commentId, content, replyId, replyName, replyUuid, gameId)
    }

    /** The replies of [commentId] for the reply dialog; [refresh] starts from the first page. */
    fun fetchReplies(commentId: String, replyId: String?, resourceId: String, refresh: Boolean) {
        viewModelScope.launch {
            // The refresh flag and this view model are handed to the fetch object, with a null
            // replyId passed as an empty string.
            ReplyByCommentIdFetch(commentId, resourceId, replyId ?: "", this@ArticleDetailViewModel, refresh).fetch()
        }
    }

    fun sendComment(
        resourceId: String?,
        commentId: String?,
        content: String?,
        replyId: String?,
        replyName: String?,
        replyUuid: String?,
        gameId: Long?
    ) {
        // Null ids and content become empty strings, while replyId, replyName and replyUuid stay
        // nullable.
        viewModelScope.launch {
            commentReplyCoroutine(
                commentId = commentId ?: "",
                content = content ?: "",
                resourceId = resourceId ?: "",
                replyId = replyId,
                replyName = replyName,
                replyUuid = replyUuid,
                gameId = gameId,
            )
        }
    }



    /**
     * 文章评论点赞
     * @param resourceId 资源id
     * @param commentId 评论id
     * @param action true点赞，false取消点赞
     * @param pos 评论在列表中的位置
     * */
    fun likeComment(
        resourceId: String,
        commentId: String,
        action: Boolean,
        pos: Int,
        requestId: String?,
        categoryId: Int
    ) {


        viewModelScope.launch {
            // pos is passed on as position, together with this view model, for the star request.
            CommentStarCoroutine(
                commentId = commentId,
                resourceId = resourceId,
                isStar = action,
                viewModel = this@ArticleDetailViewModel,
                categoryId = categoryId,
                requestId = requestId,
                position = pos
            ).execute()
        }
    }


    fun deleteComment(position: Int, resourceId: String?, commentId: String) {
        viewModelScope.launch { deleteCommentCoroutine(commentId, resourceId ?: "", position) }
    }

    /**
     * 删除回复 更新UI
     * @param pos 回复在列表中的位置
     * @param resourceId 资源id
     * @param replyId 回复id
     * @param commentId 评论id
     * */

    fun deleteReply(pos: Int, resourceId: String?, replyId: String, commentId: String) {
        // The delete work, including any list update, runs in DelReplyCoroutine.delReply with this
        // view model.
        viewModelScope.launch { DelReplyCoroutine.delReply(this@ArticleDetailViewModel, commentId, replyId, resourceId ?: "", pos) }
    }

    fun checkForbidStatus(resourceId: String?, commentId: String?, replyId: String?, isReply: Boolean) {
        viewModelScope.launch { fetchForbidStatus() }
    }


    /**
     * 发表评论请求 Suspend
     * */
    suspend fun requestPostComment(
        postId: String?,
        content: String?,
        gameId: Long?,
        callback: suspend (String) -> Unit
    ) {
        // gameId is sent only when it is positive; content and postId default to empty strings.
        val params = HashMap<String, String>()
        params["content"] = content ?: ""
        params["postId"] = postId ?: ""
        params["moduleType"] = "BBS"
        params["pack"] = "leyuan"
        if (gameId != null && gameId > 0) {
            params["gameId"] = gameId.toString()
        }
        // Each emitted result goes to CommentArticleCollector together with postId and the
        // callback.
        metaRepository.postComment(params).collect(CommentArticleCollector(this@ArticleDetailViewModel, postId, callback))
    }

    /**
     * Clears the comment paging state: lastCommentId and the cache that applyCommentPage uses to
     * skip duplicates.
     */
    public override fun onCleared() {
        lastCommentId = null
        commentMap.clear()
    }
}
