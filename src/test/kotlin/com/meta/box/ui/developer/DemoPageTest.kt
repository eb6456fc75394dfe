package com.meta.box.ui.developer

import android.view.View
import app.viewbinding.EditTextSubmitBinding
import app.viewbinding.KeyValueRowBinding
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.IdUtils
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.DevTools
import com.meta.box.ui.web.WebFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the main screen: the developer page's "Demo" item opens the demo page, whose rows show; its GoWeb row
 * opens the typed address in the app's web page, and its BuildConfig row opens the BuildConfig page.
 */
@RunWith(AppTestRunner::class)
class DemoPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun rowsShowAndGoWebAndBuildConfigOpenTheirPages() {
        val (activity, env) = DevTools.open<DeveloperEnvFragment>(R.id.devEnvFragment)
        DevTools.tapItem(env, "Demo")
        val demo = AppStart.until { activity.shown<DemoFragment>() }
        // The row whose model has the id [id], scrolled to as a user does, in the page's view of now.
        fun row(id: String): View {
            val list = demo.binding.recyclerView
            val position = AppStart.until { (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it.id() == IdUtils.hashString64Bit(id) }.takeIf { it >= 0 } }
            list.scrollToPosition(position)
            return AppStart.until { list.findViewHolderForAdapterPosition(position)?.itemView }
        }
        assertEquals("testFloat", KeyValueRowBinding.bind(row("button-testFloat")).nameText.onScreen().text.toString())

        val goWeb = EditTextSubmitBinding.bind(row("GoWeb"))
        goWeb.editText.onScreen().setText("https://web.example/demo")
        AppStart.settle()
        goWeb.tvSubmit.tap()
        assertEquals("https://web.example/demo", AppStart.until { activity.shown<WebFragment>() }.url)

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        row("button-BuildConfig").tap()
        AppStart.until { activity.shown<BuildConfigFragment>() }
    }
}
