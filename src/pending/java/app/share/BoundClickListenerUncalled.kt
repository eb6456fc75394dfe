package app.share

import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo
import com.meta.android.bobtail.ui.activity.BobtailWebActivity
import com.meta.android.bobtail.ui.base.BaseActivity
import com.meta.android.bobtail.ui.base.BaseView
import com.meta.android.bobtail.ui.view.VideoBottomView
import com.meta.box.R
import com.meta.box.data.model.editor.family.Member
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.data.model.share.WeChatShareBean
import com.meta.box.ui.attentioncircle.AttentionCircleFragment
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.detail.sharev2.GameDetailShareBitmapDialog
import com.meta.box.ui.developer.DevPandoraToggleFragment
import com.meta.box.ui.developer.DeveloperFragment
import com.meta.box.ui.floatingball.exit.FloatingGamesFragment
import com.meta.box.ui.im.friendsearch.FriendSearchFragment
import com.meta.box.ui.mygame.MyGameListFragment
import com.meta.box.util.extension.setMargins
import com.meta.box.util.extension.setSize
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.choice.tab.TalvoLorTabFragment
import app.ui.click.ClickHandler
import click.DispatchClickListener
import app.comment.CommentReplyDialog
import app.community.FragmentTouchListener
import devpanel.ShowEventCallback
import eventviewer.EventViewer
import app.popup.GroupPhotoAdapter
import app.util6.ToastUtil2
import app.viewbinding.TabIconBinding
import app.viewbinding.TabTitleBinding
import wechat.WeChatShareUtil

/*
 * Branches of BoundClickListener that nothing in the app creates, split out unchanged so the
 * called branch (the reply dialog's keyboard-height margin) compiles.
 */
// 按 actionId 将各类回调分派给 target
class BoundClickListenerUncalled(
    val target: Any?,
    val actionId: Int,
) :
    com.chad.library.adapter.base.listener.OnItemClickListener,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    d6.c0_2.a_2,
    VideoBottomView.ActionListener,
    BobtailWebActivity.WebListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    i2.a_2,
    zu.e_2,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * actionId picks both the branch and the type target is cast to: 0 the share dialog, 1 the
     * developer page, any other value the group photo adapter. A mismatched pair throws
     * ClassCastException.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (actionId) {
            0 -> {
                val dialog = target as GameDetailShareBitmapDialog
                // Taps before the bitmap exists are ignored, with no message.
                if (dialog.viewModel.bitmap != null) {
                    val item = dialog.mAdapter.getItem(i)
                    val shareHelper = dialog.shareHelper
                    val context = dialog.requireContext()
                    // When the platform is unavailable only a toast is shown and pendingShare is
                    // left unchanged.
                    if (!shareHelper.isPlatformAvailable(context, item)) {
                        ToastUtil2.showToastRes(R.string.application_is_not_installed)
                    } else {
                        val viewModel = dialog.viewModel
                        val activity = dialog.requireActivity()
                        val shareInfo = dialog.args.shareInfo
                        val bitmap = dialog.viewModel.bitmap!!
                        // pendingShare is recorded before the platform switch, so it is also set
                        // for platforms that fall into the empty else.
                        viewModel.pendingShare = Pair(item, shareInfo)
                        when (item.platform) {
                            SharePlatformType.WeChat -> {
                                WeChatShareUtil.shareImage(activity, WeChatShareBean.WechatScene.FRIEND, bitmap)
                                // WeChat success is reported right after the hand-off, without
                                // waiting for any result from WeChat.
                                viewModel.onShareResult(ShareResult.Success(item.platform, shareInfo))
                            }
                            SharePlatformType.WeChatMoment -> {
                                WeChatShareUtil.shareImage(activity, WeChatShareBean.WechatScene.MOMENTS, bitmap)
                                viewModel.onShareResult(ShareResult.Success(item.platform, shareInfo))
                            }
                            // QQ, QZone and the photo album first save the bitmap, and their
                            // callbacks take over from there.
                            SharePlatformType.QQ -> viewModel.saveBitmap(bitmap, QqShareCallback(activity))
                            SharePlatformType.QZone -> viewModel.saveBitmap(bitmap, QZoneShareCallback(activity))
                            SharePlatformType.PhotoAlbum -> viewModel.saveBitmap(
                                bitmap,
                                PhotoAlbumShareCallback(viewModel, item, shareInfo, activity)
                            )
                            else -> {}
                        }
                    }
                }
            }
            1 -> {
                val fragment = target as DeveloperFragment
                val devAction = fragment.adapter.data[i]
                val navId = devAction.navId
                // A navId of 0 means the entry has no destination.
                if (navId != 0) {
                    // devShowEvent opens the event viewer instead of navigating.
                    if (navId == R.id.devShowEvent) {
                        EventViewer.show(fragment.requireActivity(), ShowEventCallback(fragment))
                    } else {
                        fragment.findNavController().navigate(navId, null, null)
                    }
                } else {
                    // 没有跳转目标时执行自定义动作，也没有动作则提示
                    devAction.action?.invoke()
                        ?: ToastUtil2.showToastIfNotEmpty("${devAction.name}->\u65e0\u6cd5\u8df3\u8f6c:${devAction.navId}")
                }
            }
            else -> {
                val groupPhotoAdapter = target as GroupPhotoAdapter
                // Adapter items must be Member. Only "uuid" members are forwarded, with their
                // memberKey.
                val member = adapter.data[i] as Member
                if (member.memberType == "uuid") {
                    groupPhotoAdapter.memberListener.onMemberClick(member.memberKey)
                }
            }
        }
    }

    /**
     * The type of o depends on actionId: 0 to 2 expect the same listener type, and any other value
     * expects a different one.
     */
    override fun invoke(o: Any?) {
        when (actionId) {
            0 -> {
                val playbackInfo = target as c5.p1_2
                (o as c5.r1_2.c_2).M(playbackInfo.e)
            }
            1 -> {
                val metadata = target as c5.e1
                (o as c5.r1_2.c_2).F(metadata)
            }
            2 -> {
                val info = target as u5.a_2
                (o as c5.r1_2.c_2).k(info)
            }
            else -> (o as d5.b).s()
        }
    }

    override fun onClickBtn(view: View, info: AdInteractionInfo) {
        BaseActivity.d(target as BaseActivity, view, info)
    }

    override fun webClose() {
        BaseView.b(target as BaseView)
    }

    /**
     * Dispatch: 7 loads more attention circle items, 9 reloads rooms, and any other value repeats
     * the friend search.
     */
    override fun onLoadMore() {
        when (actionId) {
            7 -> {
                val fragment = target as AttentionCircleFragment
                // Without tab info, the load uses an empty target.
                fragment.viewModel.loadMore(fragment.tabInfo?.target ?: "")
            }
            9 -> {
                val fragment = target as TSGameRoomFragment
                fragment.viewModel.loadRooms(fragment.gameId, fragment.isUgcGame)
            }
            else -> {
                val fragment = target as FriendSearchFragment
                val viewModel = fragment.viewModel
                // The keyword is read from the search box at call time, so edits made since the
                // last search are included.
                val keyword = fragment.binding.etSearch.text.toString()
                viewModel.search(false, keyword)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as TalvoLorTabFragment
        val info = fragment.tabAdapter.tabs[position]
        val imgUrl = info.imgUrl
        val tabView: View
        // A null or empty imgUrl gives a text tab. Otherwise the tab shows the image.
        if (imgUrl.isNullOrEmpty()) {
            val name = info.name
            val titleBinding = TabTitleBinding.bind(
                fragment.layoutInflater.inflate(R.layout.view_editors_choice_tab, null, false)
            )
            val tabTextView = titleBinding.tabTextView
            // The width is measured from the name and the text size. -2 equals
            // ViewGroup.LayoutParams.WRAP_CONTENT.
            tabTextView.setSize(fragment.measureTabWidth(name, fragment.tabTextSize), -2)
            tabView = titleBinding.root
            tabView.setPadding(0, 0, 0, 0)
            tabTextView.text = name
        } else {
            val iconBinding = TabIconBinding.bind(
                fragment.layoutInflater.inflate(R.layout.view_editors_choice_tab_img, null, false)
            )
            val options = RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
            Glide.with(fragment).load(info.imgUrl).apply(options).into(iconBinding.tabImageView)
            tabView = iconBinding.root
        }
        // Both tab variants get the same touch listener.
        tabView.setOnTouchListener(FragmentTouchListener(fragment, 2))
        tab.customView = tabView
    }

    /**
     * Dispatch: 10 refreshes the toggle list, 12 reloads floating games, and any other value
     * refreshes the game list.
     */
    override fun g(layout: SmartRefreshLayout) {
        when (actionId) {
            10 -> {
                val fragment = target as DevPandoraToggleFragment
                // The keyboard is hidden before the list refreshes.
                fragment.hideKeyboard(fragment.binding.etSearch)
                fragment.viewModel.refresh()
            }
            12 -> {
                val fragment = target as FloatingGamesFragment
                // The event is tracked before the games are requested.
                EventTracker.trackEvent(EventCatalog.floatingGamesRefresh)
                fragment.loadGames(1)
            }
            else -> (target as MyGameListFragment).refresh()
        }
    }

    override fun c(view: View) {
        val fragment = target as EditProfileFragment
        // Safe casts mean a missing view or a non-TextView is skipped without a listener.
        val finishView = view.findViewById<View>(R.id.tv_city_finish) as? TextView
        val cancelView = view.findViewById<View>(R.id.tv_city_cancel) as? TextView
        // Finish and cancel use different listener classes with different action ids.
        finishView?.setOnClickListener(ClickHandler(fragment, 4))
        cancelView?.setOnClickListener(DispatchClickListener(fragment, 8))
    }
}
