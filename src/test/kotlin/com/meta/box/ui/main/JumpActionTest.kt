package com.meta.box.ui.main

import android.content.Intent
import app.editor.MainBottomNavigationItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** MainActivity's jump actions: an intent that comes before the main screen waits for it, then action 1 selects the tab it names. */
@RunWith(AppTestRunner::class)
class JumpActionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun tabJumpWaitsForTheMainScreenThenSelectsItsTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("KEY_JUMP_ACTION", 1).putExtra("KEY_BOTTOM_TAB_ITEM_ID", MainBottomNavigationItem.MINE.itemId)
        val activity = AppStart.launchAgreed(intent)
        AppStart.until { activity.shown<MainFragment>()?.takeIf { it.selectedItemId == MainBottomNavigationItem.MINE.itemId } }
    }
}
