package com.meta.box.ui.parental

import android.view.View
import com.meta.box.testing.AppStart.tap
import android.widget.EditText
import android.widget.TextView
import app.home.HomeFragment
import app.parental.GameCategoryListFragment
import app.parental.GameCategorySearchEmptyFragment
import app.parental.GameCategorySearchFragment
import app.parental.GameCategorySearchFragment2
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: in parental mode the game manager's category page locks a category (the backend keeps it,
 * so the page shows it locked when opened again), refuses to lock one more when only five would stay unlocked, and unlocks it.
 * The search page locks a single game found by its name; opened again, its list of locked games holds it, and unlocks it there.
 */
@RunWith(AppTestRunner::class)
class GameCategoryLockTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("gameCategories" to
            """[{"tagId": 11, "tagName": "动作"}, {"tagId": 12, "tagName": "益智"}, {"tagId": 13, "tagName": "射击"},
               {"tagId": 14, "tagName": "角色扮演"}, {"tagId": 15, "tagName": "休闲"}, {"tagId": 16, "tagName": "体育"}]"""))
    }

    /** The lock label of the row of [name] in the shown category page, scrolled into view as a user does. */
    private fun GameCategoryListFragment.lock(name: String): TextView {
        val position = getAdapter().data.indexOfFirst { it.tagName == name }
        binding.recyclerView.scrollToPosition(position)
        AppStart.settle()
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_lock)
    }

    /** The lock label of row [position] of [list]. */
    private fun lockOf(list: androidx.recyclerview.widget.RecyclerView, position: Int = 0): TextView =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_lock)

    private fun openManagerTab(activity: androidx.fragment.app.FragmentActivity, tab: Int) {
        (AppStart.until { activity.shown<ParentalModelSettingHomeFragment>() }.binding.tvGameManage).tap()
        val manager = AppStart.until { activity.shown<GameManagerFragment>() }
        manager.binding.tabLayout.getTabAt(tab)!!.select()
        AppStart.settle()
    }

    private fun openCategories(activity: androidx.fragment.app.FragmentActivity): GameCategoryListFragment {
        openManagerTab(activity, 1)
        val page = AppStart.until { activity.shown<GameCategoryListFragment>() }
        AppStart.until { page.getAdapter().data.size.takeIf { it == 6 } }
        return page
    }

    @Test
    fun lockedCategoryIsKeptAndAtLeastFiveStayUnlocked() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        (AppStart.until { activity.shown<HomeFragment>() }.binding.tvToRealName).tap()
        (AppStart.until { activity.shown<ParentalModelFragment>() }.binding.btnGo).tap()
        val password = AppStart.until { activity.shown<ParentalModelPasswordFragment>() }
        val input = password.binding.passwordLayout.findViewById<EditText>(R.id.et_password)
        input.setText("2468")
        password.binding.btnNextStep.tap()
        input.setText("2468")
        password.binding.btnNextStep.tap()

        val page = openCategories(activity)
        assertEquals("未锁定", page.lock("射击").text.toString())
        page.lock("射击").tap()
        AppStart.until { page.lock("射击").text.toString().takeIf { it == "已锁定" } }
        page.lock("休闲").tap()
        assertEquals("至少保留一个分类", ShadowToast.getTextOfLatestToast())
        assertEquals("未锁定", page.lock("休闲").text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        val again = openCategories(activity)
        assertEquals("已锁定", again.lock("射击").text.toString())
        again.lock("射击").tap()
        AppStart.until { again.lock("射击").text.toString().takeIf { it == "未锁定" } }

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        openManagerTab(activity, 2)
        AppStart.until { activity.shown<GameCategorySearchFragment>() }.binding.searchView.editQueryView.setText("Star")
        val found = AppStart.until { activity.shown<GameCategorySearchFragment2>() }
        AppStart.until { found.adapter.data.firstOrNull()?.takeIf { it.gameInfo.displayName == "Star Harbor" } }
        AppStart.settle()
        lockOf(found.binding.recyclerView).tap()
        AppStart.until { lockOf(found.binding.recyclerView).text.toString().takeIf { it == "已锁定" } }

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        openManagerTab(activity, 2)
        val locked = AppStart.until { activity.shown<GameCategorySearchEmptyFragment>() }
        AppStart.until { locked.adapter.data.takeIf { it.map { g -> g.name } == listOf("Star Harbor") } }
        AppStart.settle()
        lockOf(locked.getViewBinding().recyclerView).tap()
        AppStart.until { locked.adapter.data.takeIf { it.isEmpty() } }
    }
}
