package com.meta.box.ui.developer

import android.view.View
import androidx.navigation.fragment.findNavController
import app.developer.UnlockSuccessState
import app.viewbinding.KeyValueRowBinding
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.dialog.SimpleSelectTxtDialogFragment
import com.meta.box.ui.main.MainFragment
import developer.items.DeveloperActionItem
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.view.MNPasswordEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Gate from the main screen: the developer environment page (the About page's dev-mode button navigates to
 * R.id.devEnvFragment) asks for the developer password first and keeps its list hidden; a wrong password is refused
 * with 密码错误. Unlocked, its PCDN switch turned off reads off when the page opens again (PcdnInteractor's setting), and
 * its global environment choice, a tap on an environment, asks to confirm the switch (its title above its buttons).
 */
@RunWith(AppTestRunner::class)
class DeveloperEnvLockTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun wrongPasswordKeepsTheListLocked() {
        val (activity, page) = DevTools.open<DeveloperEnvFragment>(R.id.devEnvFragment)
        val password = page.requireView().findViewById<MNPasswordEditText>(R.id.vc)
        AppStart.until { password.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, page.binding.recyclerView.visibility)

        password.setText("123456")
        AppStart.settle()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.binding.recyclerView.visibility)
        assertEquals(View.VISIBLE, password.visibility)

        // Unlocked, PCDN switched off stays off when the page opens again.
        DevTools.tapItem(page, "是否启用PCDN")
        assertEquals("已关闭", pcdnValue(page))
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        AppStart.until { activity.shown<MainFragment>() }.findNavController().navigate(R.id.devEnvFragment)
        val again = AppStart.until { activity.shown<DeveloperEnvFragment>()?.takeIf { it !== page } }
        again.viewModel.updateState(UnlockSuccessState(again.viewModel))
        assertEquals("已关闭", pcdnValue(again))

        // The global environment choice lists the environments; a tap on one asks to confirm the switch to it.
        DevTools.tapItem(again, "切换全局环境")
        val choice = AppStart.until { activity.shown<SimpleSelectTxtDialogFragment>() }
        val test = choice.adapter.data.indexOf("Test")
        AppStart.until { choice.binding.recyclerView.findViewHolderForAdapterPosition(test) }.itemView.tap()
        val confirm = AppStart.until { activity.shown<SimpleDialogFragment>() }
        assertEquals("确定修改全局环境为：Test?", confirm.binding.title.onScreen().text.toString())
        // Its title stands above its buttons.
        fun top(view: View) = IntArray(2).also { view.onScreen().getLocationOnScreen(it) }[1]
        assertTrue(top(confirm.binding.title) + confirm.binding.title.height <= top(confirm.binding.btnRight))
    }

    /** The PCDN row's value as the page shows it. */
    private fun pcdnValue(page: DeveloperEnvFragment): String {
        val list = page.binding.recyclerView
        val position = AppStart.until { (list.adapter as? EpoxyControllerAdapter)?.copyOfModels?.indexOfFirst { it is DeveloperActionItem && it.title == "是否启用PCDN" }?.takeIf { it >= 0 } }
        list.scrollToPosition(position)
        AppStart.settle()
        return KeyValueRowBinding.bind(AppStart.until { list.findViewHolderForAdapterPosition(position) }.itemView).valueText.onScreen().text.toString()
    }
}
