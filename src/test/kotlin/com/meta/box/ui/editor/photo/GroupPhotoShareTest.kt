package com.meta.box.ui.editor.photo

import android.content.ClipboardManager
import android.app.Instrumentation
import android.os.Bundle
import org.robolectric.Robolectric
import app.data.api.MetaApiService
import app.groupphoto.GroupPhotoDetailViewModel
import app.groupphoto.loadMoreGroupPhoto
import com.google.gson.Gson
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.GroupPhoto
import editor.photogroup.GroupPhotoViewModel
import com.meta.box.testing.AppStart.tap
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.data.model.editor.family.RalviLiaTabItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.FamilyPage
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog
import com.meta.box.ui.editor.photo.share.GroupPairShareFriendDialog
import com.meta.box.ui.editor.photo.share.GroupShareFriendInputDialog
import com.meta.box.testing.AppStart.onScreen
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * Share from the app's start: the family photo page (reached as in FamilyMatchTest) on its photo hall tab lists
 * the backend's group photos, whose like counts up and is kept; a photo opens its detail, whose share opens the share panel with the
 * user's friends. The link share creates the share at the backend and copies its link; a friend picked opens the friend
 * share with that friend chosen, whose message, once confirmed, sends the friend the photo's card and the message and
 * closes the panel; the message input comes back when the screen is built again from its kept state. A page of photos
 * that failed to load, in the hall's list or the detail, is asked for again on the next load.
 */
@RunWith(AppTestRunner::class)
class GroupPhotoShareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = FamilyPage.startHost("""{"photos": [{"photoId": "p1", "name": "Ann's family", "imageUrl": "http://127.0.0.1/photos/p1.png",
            "createTime": 1, "isLike": false, "likeCount": 3, "type": "family", "memberList": [
            {"memberKey": "u-ann", "memberName": "Ann", "memberType": "uuid", "avatar": "", "bodyImage": "", "modifyTime": "",
             "relation": 0, "roleKey": ""}]}]}""", "friends" to """["u200", "u300"]""")
    }

    private fun RecyclerView.tapRow(at: Int, id: Int? = null) {
        AppStart.settle()
        val row = AppStart.until { findViewHolderForAdapterPosition(at)?.itemView }
        (if (id == null) row else row.findViewById<View>(id)).tap()
    }

    @Test
    fun aGroupPhotoIsSharedFromItsDetailWithAFriendPicked() {
        val (family, page) = FamilyPage.open()
        val tabs = page.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == RalviLiaTabItem.PHOTO_HALL }.view.tap()
        val hall = AppStart.until { family.shown<GroupPhotoFragment>() }
        AppStart.until { hall.photoAdapter.data.takeIf { it.isNotEmpty() } }
        // The photo's like, under it in the hall, likes it: its count goes from 3 to 4.
        hall.binding.rvPhoto.tapRow(0, R.id.rl_like)
        fun likes() = hall.binding.rvPhoto.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_like_count).onScreen().text.toString()
        assertEquals("4", likes())
        // The like is kept: the hall pulled down loads the photo again, still at 4.
        val liked = hall.photoAdapter.data[0]
        hall.binding.srlGroup.autoRefresh()
        AppStart.until { hall.photoAdapter.data.firstOrNull()?.takeIf { it !== liked } }
        AppStart.settle()
        assertEquals("4", likes())
        hall.binding.rvPhoto.tapRow(0)

        val detail = AppStart.until { family.shown<GroupPhotoDetailFragment>() }
        assertEquals("p1", AppStart.until { detail.viewModel.selectedPhoto.value }.photoId)
        detail.binding.llGroupShare.tap()
        val share = AppStart.until { family.shown<GroupPairShareDialog>() }
        AppStart.settle()
        assertEquals(listOf("Alice", "Bob"), share.viewModel.friendShareItems.value!!.mapNotNull { it.info.name }.sorted())
        assertEquals(family.getString(R.string.group_share_friend, "0"), share.binding.tvFriendCount.onScreen().text.toString())

        val platforms = share.viewModel.platforms.value!!
        share.binding.shareList.tapRow(platforms.indexOfFirst { it.titleRes == R.string.community_link }, R.id.iv_icon)
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == family.getString(R.string.share_link_is_copied) } }
        val clip = (family.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("/share?shareId="))

        val friend = share.viewModel.friendShareItems.value!![0].info
        share.binding.ryFriend.tapRow(0, R.id.iv)
        val pick = AppStart.until { family.shown<GroupPairShareFriendDialog>() }
        assertEquals(family.getString(R.string.group_share_friend, "1"), pick.binding.friendCountText.onScreen().text.toString())
        pick.binding.etMessage.tap()
        val input = AppStart.until { family.shown<GroupShareFriendInputDialog>() }
        input.binding.tvInput.setText("Our new photo")
        input.binding.tvConfirm.tap()
        assertEquals(family.getString(R.string.share_ok), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Our new photo", "FAMILY_PHOTO_SHARE"), AppStart.until { sentTo(friend.uuid).takeIf { it.size == 2 } })
        assertNull(family.shown<GroupPairShareDialog>())

        // The message input, open when the system keeps the screen's state and builds it again (as on a rotation), comes back.
        detail.binding.llGroupShare.tap()
        AppStart.until { family.shown<GroupPairShareDialog>() }.binding.ryFriend.tapRow(0, R.id.iv)
        AppStart.until { family.shown<GroupPairShareFriendDialog>() }.binding.etMessage.tap()
        AppStart.until { family.shown<GroupShareFriendInputDialog>() }.binding.tvInput.setText("Our next photo")
        val state = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(family, it) }
        val again = Robolectric.buildActivity(RalviLiaActivity::class.java, family.intent).setup(state).get()
        assertEquals("Our next photo", AppStart.until { again.shown<GroupShareFriendInputDialog>() }.binding.tvInput.onScreen().text.toString())
    }

    @Test
    fun aPhotoPageThatFailedToLoadIsAskedForAgain() {
        // Each next page fails once, as on a dropped network; the next load asks for that page again.
        val asked = mutableListOf<Any?>()
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MetaApiService::class.java)) { _, _, args ->
            asked += (args[0] as Map<*, *>)["pageNum"]
            flowOf(if (asked.size % 2 == 1) DataResult.error<List<GroupPhoto>>("timeout") else DataResult.success(emptyList<GroupPhoto>()))
        } as MetaApiService
        val detail = GroupPhotoDetailViewModel(api, GlobalContext.get().get())
        val photo = Gson().fromJson("""{"photoId": "p1"}""", GroupPhoto::class.java)
        runBlocking { repeat(2) { detail.loadMoreGroupPhoto(photo, false, 2) } }
        assertEquals(listOf(2, 2), asked)
        // The list's pages, of each list type: 2 fails and is asked again, then 3 likewise.
        val list = GroupPhotoViewModel(api)
        repeat(2) { list.loadGroupPhotos(2, false) }
        repeat(2) { list.loadGroupPhotos(1, false) }
        AppStart.settle()
        assertEquals(listOf(2, 2, 2, 2, 3, 3), asked)
    }

    /** What the user sent [uuid] in their private chat, newest first: texts, and the key of each card. */
    private fun sentTo(uuid: String): List<String> {
        val sent = mutableListOf<String>()
        V2TIMManager.getMessageManager().getHistoryMessageList(V2TIMMessageListGetOption().apply { userID = uuid },
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(value: List<V2TIMMessage>) {
                    value.forEach { sent += it.textElem?.text ?: JSONObject(String(it.customElem.data)).keys().next() }
                }

                override fun onError(code: Int, desc: String?) = Unit
            })
        return sent
    }
}
