/*
 * Routes item clicks from several list adapters, choosing behaviour by the kind number given at
 * construction and casting target to the matching screen type. Kind 0 passes the tapped circle's
 * id and name to the search view model's result callback. Kind 1 plays a click sound, opens group
 * photo detail and logs parent and baby keys. Kind 2 logs a recent-play click and opens UGC
 * detail, and kind 3 logs and opens a friend chat. Any other kind handles hot-search word clicks,
 * and a kind paired with the wrong target throws ClassCastException at the cast.
 */
package app.share

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment
import com.meta.box.ui.mgs.expand.MgsFriendChatView
import com.meta.box.ui.search.SearchHistoryFragment
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.setResultListenerFromActivity
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.editor.tab.EditorSquareFragment
import app.navigation.GameDetailNavigator
import app.navigation.ResultStatusCallback
import editor.photogroup.LikeStatusMerger

/**
 * 多个列表 Adapter 共用的 item 点击处理器，按 kind 区分所在页面。
 */
class ShareItemClickHandler(
    private val target: Any,
    private val kind: Int,
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            KIND_SEARCH_DEFAULT -> {
                val fragment = target as SearchDefaultFragment
                // Clicks are ignored when the clicked adapter holds no data, but the item itself
                // is read through the fragment's own adapter.
                if (!adapter.data.isNullOrEmpty()) {
                    val viewModel = fragment.viewModel
                    val item = fragment.adapter.value.getItem(position)
                    viewModel.resultCallback.runOnMainThread { invoke(item.circleInfo.circleId, item.circleInfo.name) }
                }
            }

            KIND_GROUP_PHOTO -> {
                val fragment = target as GroupPhotoFragment
                val item = fragment.photoAdapter.data[position]
                fragment.repository.loadFamilyVoice(AUDIO_PATH_CLICK)
                // Falls back to page type 2 when the fragment has none.
                val pageType = fragment.pageType ?: PAGE_TYPE_DEFAULT
                // The listener is registered before navigating, so a result sent under
                // "KEY_RESULT_GROUP_DETAIL" reaches LikeStatusMerger through ResultStatusCallback.
                fragment.setResultListenerFromActivity(
                    "KEY_RESULT_GROUP_DETAIL",
                    fragment,
                    ResultStatusCallback(LikeStatusMerger(fragment)),
                )
                // The whole photo item goes to the detail screen as a Gson JSON string under
                // "data", next to the page type.
                fragment.findNavController().navigate(
                    R.id.group_photo_detail,
                    Bundle().apply {
                        putString("data", GsonUtil.gson.toJson(item))
                        putInt("pageType", pageType)
                    },
                    NavOptions.Builder()
                        .setPopUpTo(-1, false)
                        .setEnterAnim(R.anim.pickerview_dialog_scale_in)
                        .setExitAnim(R.anim.pickerview_dialog_scale_out)
                        .build(),
                )

                // Each of the three lists is null when memberList is null, and empty when no
                // member has that type.
                val memberList = item.memberList
                val parentMembers = memberList?.filter { it.memberType == MEMBER_TYPE_UUID }
                val roleMembers = memberList?.filter { it.memberType == MEMBER_TYPE_ROLE }
                val babyMembers = memberList?.filter { it.memberType == MEMBER_TYPE_BABY }

                // The event is logged whenever memberList exists, even with no baby member, in
                // which case babykey is sent as "".
                babyMembers?.let {
                    val parentA: String?
                    val parentB: String?
                    if (parentMembers != null && parentMembers.size == PARENT_COUNT) {
                        parentA = parentMembers[INDEX_FIRST].memberKey
                        parentB = parentMembers[INDEX_SECOND].memberKey
                    } else {
                        parentA = parentMembers?.getOrNull(INDEX_FIRST)?.memberKey.orEmpty()
                        parentB = roleMembers?.getOrNull(INDEX_FIRST)?.memberKey.orEmpty()
                    }
                    // Position is sent 1-based as a string, so the third tile reports num "3".
                    EventTracker.trackWithMap(
                        EventCatalog.EVENT_GROUP_PHOTO_CLICK,
                        hashMapOf<String, Any?>(
                            "photo_id" to item.photoId,
                            "num" to (position + 1).toString(),
                            "like" to item.likeCount,
                            "babykey" to it.getOrNull(INDEX_FIRST)?.roleKey.orEmpty(),
                            "parent_a_id" to parentA,
                            "parent_b_id" to parentB,
                        ),
                    )
                }
            }

            KIND_SQUARE_RECENT -> {
                val fragment = target as EditorSquareFragment
                val item = fragment.recentPlayAdapter.getItem(position)
                // The same ResIdBean, with category 7011, a 1-based position and the package name
                // ("" when null), feeds both the report params and the UGC detail navigation.
                val resId = ResIdBean()
                    .setCategoryID(7011)
                    .setGameId(item.gameId.toString())
                    .setParam1(position + 1)
                    .setTsType(ResIdBean.TS_TYPE_UCG)
                    .addExtra("packagename", item.packageName.orEmpty())
                EventTracker.trackWithMap(EventCatalog.EVENT_UGC_RECENT_PLAY_CLICK, ResIdUtils.buildReportParams(resId, false))
                GameDetailNavigator.navigateToUgcDetail(fragment, item.gameId, resId)
            }

            KIND_MGS_CHAT -> {
                val chatView = target as MgsFriendChatView
                // Every chat click is logged with version 2 and source "mgs" before the chat
                // opens.
                val mgsFriendChat = chatView.adapter.getItem(position)
                EventTracker.trackWithPairs(
                    EventCatalog.EVENT_MGS_FRIEND_CHAT_CLICK,
                    "version" to 2,
                    "source" to "mgs",
                )
                chatView.showFriendChat(mgsFriendChat.friendInfo)
            }

            else -> {
                // Reached by any kind other than 0 to 3.
                val fragment = target as SearchHistoryFragment
                val data = fragment.hotSearchAdapter.data[position]
                val keyword = data.keyword
                // trackSearchClick always gets the constant 2 and the 1-based position, so the
                // first hot word gives type 1.
                val type = position + 1
                fragment.viewModel.trackSearchClick(2, type, keyword)
                // Only "normal" and "ugc" search types log an extra event, and any other type logs
                // nothing beyond trackSearchClick.
                if (fragment.args.searchType == "normal") {
                    EventTracker.trackWithMap(
                        EventCatalog.EVENT_SEARCH_HOT_WORD_CLICK,
                        mapOf("keyword" to data.keyword, "search_to_type" to "hotsearch_${position + 1}"),
                    )
                } else if (fragment.args.searchType == "ugc") {
                    EventTracker.trackWithPairs(EventCatalog.EVENT_UGC_SEARCH_HOT_WORD_CLICK, "number" to (position + 1))
                }
            }
        }
    }

    /**
     * The kind values must match the kinds the adapters pass in, and the member-type strings are
     * compared exactly against memberType.
     */
    private companion object {
        const val KIND_SEARCH_DEFAULT = 0
        const val KIND_GROUP_PHOTO = 1
        const val KIND_SQUARE_RECENT = 2
        const val KIND_MGS_CHAT = 3

        const val PAGE_TYPE_DEFAULT = 2
        const val PARENT_COUNT = 2
        const val INDEX_FIRST = 0
        const val INDEX_SECOND = 1

        const val MEMBER_TYPE_UUID = "uuid"
        const val MEMBER_TYPE_ROLE = "system_role"
        const val MEMBER_TYPE_BABY = "system_generate"

        const val AUDIO_PATH_CLICK = "click.mp3"
    }
}
