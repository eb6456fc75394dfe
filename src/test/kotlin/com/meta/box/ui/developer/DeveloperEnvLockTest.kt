package com.meta.box.ui.developer

import android.view.View
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.view.MNPasswordEditText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Job N1's gate from the main screen: the developer environment page (the About page's dev-mode button navigates to
 * R.id.devEnvFragment) asks for the developer password first and keeps its list hidden; a wrong password is refused
 * with 密码错误.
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
        val (_, page) = DevTools.open<DeveloperEnvFragment>(R.id.devEnvFragment)
        val password = page.requireView().findViewById<MNPasswordEditText>(R.id.vc)
        AppStart.until { password.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, page.binding.recyclerView.visibility)

        password.setText("123456")
        AppStart.settle()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.binding.recyclerView.visibility)
        assertEquals(View.VISIBLE, password.visibility)
    }
}
