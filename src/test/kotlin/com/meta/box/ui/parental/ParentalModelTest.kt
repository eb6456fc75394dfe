package com.meta.box.ui.parental

import android.view.View
import com.meta.box.testing.AppStart.tap
import android.widget.EditText
import app.home.HomeFragment
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the home tab's parental entry opens the parental home; a 4-digit password set twice opens
 * parental mode (a mismatch asks again), and closing takes the same password (the backend refuses another).
 */
@RunWith(AppTestRunner::class)
class ParentalModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    private fun ParentalModelPasswordFragment.type(password: String) {
        binding.passwordLayout.findViewById<EditText>(R.id.et_password).setText(password)
    }

    @Test
    fun passwordOpensParentalModeAndTheSamePasswordClosesIt() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        val kv = GlobalContext.get().get<MetaKVStore>().parentalModelKV
        val home = AppStart.until { activity.shown<HomeFragment>() }
        home.binding.tvToRealName.tap()

        val parental = AppStart.until { activity.shown<ParentalModelFragment>() }
        assertEquals("家长模式未开启", parental.binding.tvStatusTitle.text.toString())
        assertEquals("开启家长模式", parental.binding.btnGo.text.toString())
        parental.binding.btnGo.tap()
        val open = AppStart.until { activity.shown<ParentalModelPasswordFragment>() }
        assertEquals("设置家长密码", open.binding.tvSetPassword.text.toString())
        open.type("24")
        assertFalse(open.binding.btnNextStep.isEnabled)
        open.type("2468")
        assertTrue(open.binding.btnNextStep.isEnabled)
        open.binding.btnNextStep.tap()
        assertEquals("验证家长密码", open.binding.tvSetPassword.text.toString())
        open.type("2469")
        open.binding.btnNextStep.tap()
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(kv.isParentalModelOpen())
        open.type("2468")
        open.binding.btnNextStep.tap()

        val settings = AppStart.until { activity.shown<ParentalModelSettingHomeFragment>() }
        assertTrue(kv.isParentalModelOpen())
        settings.binding.tvOpenParentalMode.tap()
        assertEquals("家长模式已开启", ShadowToast.getTextOfLatestToast())
        val opened = AppStart.until { activity.shown<ParentalModelFragment>() }
        assertEquals("家长模式已开启", opened.binding.tvStatusTitle.text.toString())
        assertEquals("关闭家长模式", opened.binding.btnGo.text.toString())

        opened.binding.btnGo.tap()
        val close = AppStart.until { activity.shown<ParentalModelPasswordFragment>() }
        assertEquals("请输入家长密码", close.binding.tvSetSpecialPassword.text.toString())
        assertTrue(close.binding.tvForgetpswd.isShown)
        close.type("1357")
        assertEquals("关闭家长模式", close.binding.btnClose.text.toString())
        close.binding.btnClose.tap()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(kv.isParentalModelOpen())
        close.type("2468")
        close.binding.btnClose.tap()
        assertEquals("家长模式已关闭", ShadowToast.getTextOfLatestToast())
        assertFalse(kv.isParentalModelOpen())
        val closed = AppStart.until { activity.shown<ParentalModelFragment>() }
        assertEquals("家长模式未开启", closed.binding.tvStatusTitle.text.toString())
    }
}
