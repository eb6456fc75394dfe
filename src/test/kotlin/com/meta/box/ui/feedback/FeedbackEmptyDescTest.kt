package com.meta.box.ui.feedback

import androidx.navigation.fragment.findNavController
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Input check: a problem type that needs a description (游戏问题) is refused without one, with the tip, and
 * the page stays; a type that allows none (功能建议) is sent without one.
 */
@RunWith(AppTestRunner::class)
class FeedbackEmptyDescTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun emptyDescriptionIsRefusedWhereTheTypeNeedsOne() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        main.findNavController().navigate(R.id.feedback)
        val page = AppStart.until { activity.shown<FeedbackFragment>() }
        AppStart.until { page.optionAdapter.data.takeIf { it.size == 2 } }

        AppStart.until { page.binding.typeList.getChildAt(0) }.tap()
        page.binding.etDesc.setText("   ")
        page.binding.btnSubmit.tap()
        assertEquals(activity.getString(R.string.feedback_desc_is_empty_tip), ShadowToast.getTextOfLatestToast())
        assertNotNull(activity.shown<FeedbackFragment>())

        page.binding.typeList.getChildAt(1).tap()
        page.binding.btnSubmit.tap()
        AppStart.until { activity.shown<MainFragment>() }
        assertNull(activity.shown<FeedbackFragment>())
        assertEquals(activity.getString(R.string.feedback_commited), ShadowToast.getTextOfLatestToast())
    }
}
