package androidx.camera.core.impl.utils.futures

import adapterlistener.ItemLongClickListener
import adapterlistener.LoadMoreListener
import analytics.PlaybackAnalyticsListener
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import archivedmain.ArchivedMainFragment
import app.archived2.ArchivedPublishedFragment
import articlecomment.ArticleCommentDetailDialog
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.data.model.subscribe.ResUrlInfo
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.ui.developer.OpenFileLauncher
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment
import com.meta.box.ui.space.StorageSpaceClearFragment
import com.meta.box.ui.view.richeditor.model.ImageBean
import com.meta.box.ui.view.richeditor.model.VideoBean
import com.meta.box.util.extension.showToast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.listener.OnBannerListener
import app.util6.SimInfoHelper
import concurrent.PendingFuture
import app.viewbinding.ScaleTabBinding
import app.viewbinding.TabBadgeBinding
import app.family.match.FamilySyriTorFragment
import conversation.FriendMessageTabFragment
import app.home.HomeTabFragment
import logging.Logger2
import subscribe.MyGameFragment2
import bratavel.message.PairMessageListFragment
import pickerresult.PickerResults
import pickerutils.MediaSizeUtils
import playerevent.ListenerRegistry
import playerimpl.PlaybackState
import playerimpl.PlayerImpl
import playerimpl.PlayerInterface
import quickadapter.BaseItemAdapter
import refresh.PullRefreshListener
import subscribe.detail.SubscribeDetailCardProvider

/**
 * Shared listener object; [kind] selects which behaviour a callback runs.
 */
class a_2(
    val target: Any?,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    ListenerRegistry.Event<Any?>, PullRefreshListener, LoadMoreListener,
    ActivityResultCallback<Any?>, OnBannerListener<Any?>, ItemLongClickListener,
    SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Kind 0 resolves through Futures.a with a PendingFuture, and every other kind goes to
        // YuvToJpegProcessor.a.
        return when (kind) {
            0 -> {
                Futures.a(target as PendingFuture?, completer)
            }

            else -> YuvToJpegProcessor.a(target as YuvToJpegProcessor?, completer)
        }
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        val provider = target as SubscribeDetailCardProvider
        // Data that is not a ResUrlInfo, including null, is ignored, and a null banner listener
        // also does nothing.
        val item = data as? ResUrlInfo
        if (item != null) {
            provider.bannerClickListener?.invoke(item)
        }
    }

    override fun onActivityResult(result: Any?) {
        // Kind 8 handles the media picker result for the post editor. Every other kind treats the
        // result as a nullable Uri for the file launcher.
        when (kind) {
            8 -> {
                val fragment = target as PublishPostFragment
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. A cancelled or failed pick returns without touching
                // the post.
                if (activityResult.resultCode == -1) {
                    val mediaList = PickerResults.obtainMediaList(activityResult.data)
                    if (mediaList.isNotEmpty()) {
                        // Only the first item's mediaType picks the branch. The whole list is then
                        // built as images (1) or videos (2), and any other type inserts nothing.
                        when (mediaList[0].mediaType) {
                            1 -> {
                                Logger2.shared.debug(
                                    "帖子内容变化开始 %s ",
                                    System.currentTimeMillis(),
                                )
                                val arrayList =
                                    ArrayList<ArticleContentBean>()
                                val arrayList2 =
                                    mediaList.filter { !it.compressPath.isNullOrEmpty() }
                                arrayList2.forEachIndexed { _, mediaItem2 ->
                                    val fromPath =
                                        MediaSizeUtils.getImageSize(fragment.requireContext(), mediaItem2.compressPath)
                                    val imageBean =
                                        ImageBean(
                                            mediaItem2.compressPath,
                                            fromPath.width,
                                            fromPath.height
                                        )
                                    Glide.with(fragment.requireContext()).a()
                                        .I(mediaItem2.compressPath).K()
                                    val articleContentBean =
                                        ArticleContentBean()
                                    articleContentBean.blockType = "img"
                                    articleContentBean.img = imageBean
                                    arrayList.add(articleContentBean)
                                    Logger2.shared.debug(
                                        "publish path:%s   width: %s  height:%s",
                                        mediaItem2.compressPath, fromPath.width, fromPath.height
                                    )
                                }
                                // This is set even when every image was filtered out, so an empty
                                // insert still marks the fragment initialized.
                                fragment.initialized = true
                                fragment.viewModel
                                    .insertBlocks(fragment.args, arrayList)
                                return
                            }

                            2 -> {
                                val arrayList3 =
                                    ArrayList<ArticleContentBean>()
                                mediaList.forEachIndexed { i3, mediaItem3 ->
                                    val requireContext = fragment.requireContext()
                                    val str3 =
                                        "233/community/video/cover" + SimInfoHelper.getUniqueId(requireContext) + System.currentTimeMillis() + i3 + ".jpg"
                                    // Prefer the real path when it is set.
                                    val str2 = if (mediaItem3.realPath.isNullOrBlank()) {
                                        mediaItem3.path
                                    } else {
                                        mediaItem3.realPath
                                    }
                                    // A realPath that is only whitespace counts as unset. The size
                                    // is measured on the same path that is stored in the
                                    // VideoBean.
                                    val imageInfo =
                                        MediaSizeUtils.getVideoSize(fragment.requireContext(), str2)
                                    Logger2.shared.debug(
                                        "publish path:%s   width: %s  height:%s", str2,
                                        imageInfo.width, imageInfo.height
                                    )
                                    val videoBean = VideoBean(
                                        str2, str3, imageInfo.width,
                                        imageInfo.height
                                    )
                                    Glide.with(fragment.requireContext()).a()
                                        .I(mediaItem3.compressPath).K()
                                    val articleContentBean2 =
                                        ArticleContentBean()
                                    articleContentBean2.blockType = "video"
                                    articleContentBean2.video = videoBean
                                    arrayList3.add(articleContentBean2)
                                }
                                fragment.initialized = true
                                fragment.viewModel.insertBlocks(fragment.args, arrayList3)
                                return
                            }

                            else -> {
                                return
                            }
                        }
                    } else {
                        return
                    }
                } else {
                    return
                }
            }

            else -> {
                val launcher = target as OpenFileLauncher
                val wrapUri = result as Uri?
                if (wrapUri != null) {
                    launcher.resultCallback?.invoke(wrapUri)
                } else {
                    launcher.fragment.showToast("文件获取失败")
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kind 17 builds the home tab and every other kind builds the friend tab. tabTitles needs
        // an entry for every tab position, or indexing throws.
        when (kind) {
            17 -> {
                val holder = target as HomeTabFragment
                val view =
                    holder.getString(holder.tabTitles[position])
                // The view is inflated without a parent because setCustomView makes the tab its
                // parent.
                val root = holder.layoutInflater.inflate(R.layout.view_home_config_tab, null, false)
                val binding = ScaleTabBinding.bind(root)
                val colorRes2 = R.color.white
                val root2 = binding.root
                root2.setTextColor(colorRes2)
                root2.updateText(
                    view,
                    16,
                    16.0f,
                    12
                )
                tab.setCustomView(root2)
            }

            else -> {
                val holder = target as FriendMessageTabFragment
                val root = holder.layoutInflater.inflate(R.layout.view_friend_tab, null, false)
                val binding = TabBadgeBinding.bind(root)
                val title =
                    holder.getString(holder.tabTitles[position])
                binding.tabText.text = title
                tab.setCustomView(binding.root)
            }
        }
    }

    override fun onRefresh() {
        // Kind 14 refreshes the family match hall, and every other kind reloads the pair message
        // list.
        when (kind) {
            14 -> {
                val holder = target as FamilySyriTorFragment
                holder.viewModel.refresh()
            }

            else -> {
                val holder = target as PairMessageListFragment
                holder.loadMessages()
            }
        }
    }

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        // Kinds 5 and 6 refresh the archived screens, and every other kind reloads friend
        // requests.
        when (kind) {
            5 -> {
                val holder = target as ArchivedMainFragment
                holder.viewModel.loadData(holder.mid, holder.sortType)
            }

            6 -> {
                val holder = target as ArchivedPublishedFragment
                holder.viewModel.refresh()
            }

            else -> {
                val holder = target as FriendRequestListFragment
                holder.viewModel.loadRequests(true)
            }
        }
    }

    override fun invoke(p0: Any?) {
        // Kinds 2 and 3 notify PlayerInterface listeners, and every other kind casts p0 to
        // PlaybackAnalyticsListener. The listener must match the kind it was registered with.
        when (kind) {
            2 -> {
                val holder = target as PlaybackState
                (p0 as PlayerInterface.EventListener).onTracksChanged(
                    holder.trackSelectorResult.tracks
                )
            }

            3 -> {
                val holder = target as PlayerImpl.ComponentListener
                (p0 as PlayerInterface.EventListener).onMetadataChanged(
                    holder.player.metadata
                )
            }

            else -> (p0 as PlaybackAnalyticsListener).onPlayerReleased()
        }
    }

    override fun onItemLongClick(adapter: BaseItemAdapter<*, *>?, view: View, position: Int): Boolean {
        val dialog = target as UgcCommentDetailDialog
        // A null item is passed on as is. Returning true marks the long click as handled.
        val reply = dialog.replyAdapter.getItem(position) as UgcCommentReply?
        dialog.replyActionHelper.onReplyLongClick(reply)
        return true
    }

    override fun onLoadMore() {

        // Kinds 7, 12, 13, 16 and 20 each select a screen, and any other kind loads more for the
        // storage clear screen.
        when (kind) {
            7 -> {
                val holder = target as ArticleCommentDetailDialog
                // No replies are fetched until the article detail has a resId.
                val item = holder.viewModel.articleDetailLiveData.value?.resId
                if (item != null) {
                    val viewModel = holder.viewModel
                    // The paging cursor is the id of the last loaded reply. last() throws
                    // NoSuchElementException on an empty reply list, and a missing comment id
                    // becomes an empty string.
                    viewModel.fetchReplies(
                        holder.viewModel.currentCommentLiveData.value
                            ?.commentId
                            .orEmpty(),
                        holder.replyAdapter.data.last()
                            .replyId,
                        item,
                        false
                    )
                }
            }

            12 -> {
                val holder = target as ZenvaDexSpaceFragment
                holder.viewModel.loadMoreInitData()
            }

            13 -> {
                val holder = target as EditorCreateFragment
                // Load-more is skipped while a pull refresh is running, so the two loads do not
                // overlap.
                if (!holder.binding.refreshLayout
                        .isRefreshing()
                ) {
                    holder.viewModel.loadMoreInitData()
                }
            }

            16 -> {
                val holder = target as TalvoLorMoreFragment
                holder.viewModel.loadData(false)
            }

            20 -> {
                val holder = target as MyGameFragment2
                holder.viewModel.loadMoreInitData()
            }

            else -> {
                val holder = target as StorageSpaceClearFragment
                holder.viewModel.loadMoreInitData()
            }
        }
    }
}
