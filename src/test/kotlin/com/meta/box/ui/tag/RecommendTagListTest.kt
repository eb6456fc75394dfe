package com.meta.box.ui.tag

import com.meta.box.data.interactor.RecommendTagListInteractor
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start: on a first run of a boutique install (the backend's queryBoutiqueInfo
 * answers productForm BOUTIQUE) the tag page shows after the protocol; a picked tag is confirmed, the
 * app keeps it for the home feed's requests, and the start goes on to the main screen.
 */
@RunWith(AppTestRunner::class)
class RecommendTagListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("boutique" to """{"productForm": "BOUTIQUE", "planId": "1", "linkId": "1"}"""))
    }

    @Test
    fun pickedTagIsConfirmedAndMainFollows() {
        val activity = AppStart.launchAgreed()
        val page = AppStart.until { activity.shown<RecommendTagListFragment>() }
        assertNull(activity.shown<MainFragment>())
        val submit = page.binding.tvSubmit
        assertFalse(submit.isEnabled)

        // The stand-in's second tag: tag 11 "休闲".
        val tag = AppStart.until { page.binding.rvList.getChildAt(1) }
        tag.tap()
        assertTrue(submit.isEnabled)
        assertEquals("完成", submit.text.toString())
        submit.tap()

        AppStart.until { activity.shown<MainFragment>() }
        assertNull(activity.shown<RecommendTagListFragment>())
        val picked = GlobalContext.get().get<RecommendTagListInteractor>().cachedTagsFlow.value
        assertEquals(listOf("11"), picked.map { it.itemInfo?.contentId })
    }
}
