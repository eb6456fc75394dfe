package com.meta.box.ui.dialog

import androidx.lifecycle.lifecycleScope
import com.meta.box.testing.AppStart.tap
import app.dialog2.FragmentHolder
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Rule: the survey shows once per account; closed with its close button, unanswered, it still counts as
 * shown, and the queue's next pass shows none.
 */
@RunWith(AppTestRunner::class)
class SurveyOnceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun closedSurveyIsNotShownAgain() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val first = main.lifecycleScope.async { InvestigationDialogFragment.onScene(DialogQueue.DefaultDialogQueue, FragmentHolder(main)) }
        val survey = AppStart.until { activity.shown<InvestigationDialogFragment>() }
        survey.binding.ivClose.tap()
        assertNull(activity.shown<InvestigationDialogFragment>())
        assertEquals(false, AppStart.until { first.takeIf { it.isCompleted } }.let { runBlocking { it.await() } })

        val second = main.lifecycleScope.async { InvestigationDialogFragment.onScene(DialogQueue.DefaultDialogQueue, FragmentHolder(main)) }
        assertEquals(false, AppStart.until { second.takeIf { it.isCompleted } }.let { runBlocking { it.await() } })
        AppStart.settle()
        assertNull(activity.shown<InvestigationDialogFragment>())
    }
}
