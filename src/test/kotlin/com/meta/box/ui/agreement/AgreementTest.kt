package com.meta.box.ui.agreement

import android.widget.TextView
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.findNavController
import agreement.ui.AgreementAdapter
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.web.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the main screen: the agreements page (the Mine menu's user-agreement item navigates to R.id.user_agreement), titled 用户与隐私协议,
 * lists the agreements; a tapped one opens as a web page with the address the app's H5 page config holds for it.
 */
@RunWith(AppTestRunner::class)
class AgreementTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun tappedAgreementOpensItsPage() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        main.findNavController().navigate(R.id.user_agreement)
        val page = AppStart.until { activity.shown<AgreementFragment>() }
        assertEquals("用户与隐私协议", page.binding.titleBar.getTitleView().onScreen().text.toString())
        val list = page.binding.recyclerView
        // The list holds the five agreements; the test screen is short, so the first rows show.
        val items = AppStart.until { (list.adapter as? AgreementAdapter)?.data?.takeIf { it.size == 5 } }
        assertEquals(listOf(R.string.user_privacy_protocol, R.string.privacy_protocol, R.string.complaints_guide, R.string.disclaimer, R.string.legal_notice),
            items.map { it.titleRes })
        val titles = (0 until 2).map { AppStart.until { list.getChildAt(it) }.findViewById<TextView>(R.id.tv).text.toString() }
        assertEquals(listOf(activity.getString(R.string.user_privacy_protocol), activity.getString(R.string.privacy_protocol)), titles)
        val config = GlobalContext.get().get<H5PageConfigInteractor>()

        for ((row, code) in listOf(1 to 44L, 0 to 43L)) {
            AppStart.until { activity.shown<AgreementFragment>()?.binding?.recyclerView?.getChildAt(row) }.tap()
            val web = AppStart.until { activity.shown<WebFragment>() }
            assertEquals(config.getUrl(code), web.url)
            assertEquals(titles[row], web.binding.tbl.getTitleView().text.toString())
            // The title bar stands above the page, not under it.
            assertTrue(web.binding.tbl.onScreen().bottom <= web.binding.webContainer.top)
            activity.onBackPressedDispatcher.onBackPressed()
            AppStart.settle()
        }
    }
}
