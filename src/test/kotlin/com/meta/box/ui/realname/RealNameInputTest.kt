package com.meta.box.ui.realname

import app.navigation.PkgDetailNavigator
import com.meta.box.testing.AppStart.tap
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The real-name page's input rules: a name shorter than 2 characters keeps the submit button off; an ID
 * number of a length other than 15 or 18 is refused with the app's message, and nothing is sent.
 */
@RunWith(AppTestRunner::class)
class RealNameInputTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun shortNameAndWrongLengthIdAreRefused() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        PkgDetailNavigator.navigateToPkgDetail(main)
        val page = AppStart.until { activity.shown<RealNameFragment>() }
        val submit = page.binding.tvStartIdentifyCertification

        page.binding.etIdentifyRealName.setText("张")
        page.binding.etIdentifyNumber.setText("11010119900307001X")
        assertFalse(submit.isEnabled)

        page.binding.etIdentifyRealName.setText("张三")
        page.binding.etIdentifyNumber.setText("11010119900307001")
        assertTrue(submit.isEnabled)
        submit.tap()
        val dialog = AppStart.until { activity.shown<SimpleDialogFragment>() }
        assertEquals("身份证号码长度应该为15位或18位", dialog.binding.content.text.toString())
        assertFalse(GlobalContext.get().get<AccountInteractor>().isRealNameVerified())
    }
}
