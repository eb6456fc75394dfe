package com.meta.box.ui.editor.photo

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.data.model.editor.family.RalviLiaTabItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog
import com.meta.box.ui.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job H10's share from the app's start: the family photo page (reached as in FamilyMatchTest) on its photo hall tab lists
 * the backend's group photos; a photo opens its detail, whose share opens the share panel with the user's friends. A
 * friend picked is counted; the link share creates the share at the backend and copies its link.
 */
@RunWith(AppTestRunner::class)
class GroupPhotoShareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            MMKV.mmkvWithID("pandora_cache").encode("key_abtest_list",
                """{"control_show_ralvi_lia_entrance": {"vid": "1", "val": "true", "is_new_member_day": false, "has_join": 1}}""")
            AppStart.startHost(mapOf(
                "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_show_ralvi_lia_entrance": "true",
                    "control_role_fly_wheel": "true"}""",
                "uniOperation" to """{"4": [{"uniqueCode": "f1", "name": "Family photo", "jumpType": 8, "param1": "app://link/family/syritor"}]}""",
                "family" to """{"photos": [{"photoId": "p1", "name": "Ann's family", "imageUrl": "http://127.0.0.1/photos/p1.png",
                    "createTime": 1, "isLike": false, "likeCount": 3, "type": "family", "memberList": [
                    {"memberKey": "u-ann", "memberName": "Ann", "memberType": "uuid", "avatar": "", "bodyImage": "", "modifyTime": "",
                     "relation": 0, "roleKey": ""}]}]}""",
                "friends" to """["u200", "u300"]""",
            ))
        }
    }

    private fun FragmentActivity.follow(): Intent = AppStart.until { shadowOf(this).nextStartedActivity }

    private fun RecyclerView.tapRow(at: Int, id: Int? = null) {
        AppStart.settle()
        val row = AppStart.until { findViewHolderForAdapterPosition(at)?.itemView }
        AppStart.nextTap()
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        AppStart.settle()
    }

    @Test
    fun aGroupPhotoIsSharedFromItsDetailWithAFriendPicked() {
        val (activity, square) = UgcSquare.open { PandoraToggle.showRalviLiaEntrance && PandoraToggle.roleFlyWheel }
        AppStart.until { square.gameAdapter.data.takeIf { it.isNotEmpty() } }
        AppStart.nextTap()
        square.gameAdapter.getOnItemClickListener()!!.onItemClick(square.gameAdapter, square.binding.root, 0)
        AppStart.settle()
        val main = AppStart.launch(Intent(activity.follow()).setClass(activity, MainActivity::class.java))
        val family = Robolectric.buildActivity(RalviLiaActivity::class.java, main.follow()).setup().visible().get()
        AppStart.settle()
        val tabs = AppStart.until { family.shown<FamilyMainFragment>() }.binding.tabLayout
        AppStart.nextTap()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == RalviLiaTabItem.PHOTO_HALL }.view.performClick()
        val hall = AppStart.until { family.shown<GroupPhotoFragment>() }
        AppStart.until { hall.photoAdapter.data.takeIf { it.isNotEmpty() } }
        hall.binding.rvPhoto.tapRow(0)

        val detail = AppStart.until { family.shown<GroupPhotoDetailFragment>() }
        assertEquals("p1", AppStart.until { detail.viewModel.selectedPhoto.value }.photoId)
        AppStart.nextTap()
        detail.binding.llGroupShare.performClick()
        val share = AppStart.until { family.shown<GroupPairShareDialog>() }
        AppStart.settle()
        assertEquals(listOf("Alice", "Bob"), share.viewModel.friendShareItems.value!!.mapNotNull { it.info.name }.sorted())
        assertEquals(family.getString(R.string.group_share_friend, "0"), share.binding.tvFriendCount.text.toString())

        share.binding.ryFriend.tapRow(0, R.id.iv)
        assertEquals(family.getString(R.string.group_share_friend, "1"), share.binding.tvFriendCount.text.toString())

        val platforms = share.viewModel.platforms.value!!
        share.binding.shareList.tapRow(platforms.indexOfFirst { it.titleRes == R.string.community_link }, R.id.iv_icon)
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == family.getString(R.string.share_link_is_copied) } }
        val clip = (family.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("/share?shareId="))
    }
}
