package com.meta.box.ui.dialog

import androidx.lifecycle.lifecycleScope
import com.meta.box.testing.AppStart.tap
import app.dialog2.FragmentHolder
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * Job M5 from the main screen: the survey of the main screen's dialog queue (InvestigationDialogFragment's scene, put
 * first in the queue for a boutique client) asks what the user likes to play; submit waits for an answer, and the
 * answered survey closes, counts as shown for the account and hands the queue on.
 */
@RunWith(AppTestRunner::class)
class SurveyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun answeredSurveyCloses() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val settings = GlobalContext.get().get<MetaKVStore>().localKvStore
        assertFalse(settings.isShowedInvestigation)
        val scene = main.lifecycleScope.async { InvestigationDialogFragment.onScene(DialogQueue.DefaultDialogQueue, FragmentHolder(main)) }
        val survey = AppStart.until { activity.shown<InvestigationDialogFragment>() }
        assertEquals(activity.getString(R.string.investigation_title, activity.getString(R.string.app_name)), survey.binding.tvSelectTitle.text.toString())
        assertTrue(InvestigationDialogFragment.isShowing())
        assertFalse(survey.binding.tvEnter.isEnabled)

        survey.binding.radioGroup.findViewById<android.view.View>(R.id.rb2).tap()
        assertTrue(survey.binding.tvEnter.isEnabled)
        survey.binding.tvEnter.tap()
        assertNull(activity.shown<InvestigationDialogFragment>())
        assertEquals(false, AppStart.until { scene.takeIf { it.isCompleted } }.let { runBlocking { it.await() } })
        assertFalse(InvestigationDialogFragment.isShowing())
        assertTrue(settings.isShowedInvestigation)
    }
}
