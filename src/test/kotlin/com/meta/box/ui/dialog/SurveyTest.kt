package com.meta.box.ui.dialog

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.elvotec.CpEventBus
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.data.model.event.GameStatusEvent
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.ui.web.WebFragment
import androidx.test.platform.app.InstrumentationRegistry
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the main screen: the survey of the main screen's dialog queue (InvestigationDialogFragment's scene, put
 * first in the queue for a boutique client) asks what the user likes to play; submit waits for an answer, and the
 * answered survey closes, counts as shown for the account, sends the answer's tag and hands the queue on. With the NPS
 * survey on and the controller hub's NPS entry hit, a return from a game asks how likely the user is to recommend the app;
 * a submitted score opens the survey's page.
 */
@RunWith(AppTestRunner::class)
class SurveyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_n_ps_main_toggle": "true"}""", "controllerHub" to """{"key_lock_nps_url":
            {"permissions": [], "results": [{"cds": [], "isHit": 1, "key": "key_lock_nps_url", "params": {"multiple_config": "1,0,0,0,1", "url": "https://nps.example/survey"}}]}}"""))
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
        // Submit's ground as drawn: a disabled submit looks apart from an enabled one.
        val ground = { (survey.binding.tvEnter.onScreen().background.current as GradientDrawable).color!!.defaultColor }
        val disabledGround = ground()

        val answer = survey.binding.radioGroup.findViewById<RadioButton>(R.id.rb2)
        assertEquals("创作", answer.onScreen().text.toString())
        answer.tap()
        assertTrue(survey.binding.tvEnter.isEnabled)
        assertNotEquals(disabledGround, ground())
        survey.binding.tvEnter.tap()
        assertNull(activity.shown<InvestigationDialogFragment>())
        assertEquals(false, AppStart.until { scene.takeIf { it.isCompleted } }.let { runBlocking { it.await() } })
        assertFalse(InvestigationDialogFragment.isShowing())
        assertTrue(settings.isShowedInvestigation)
        val sent = AppStart.until { AppStart.server!!.events.firstOrNull { it.get("pd_kind")?.asString == EventCatalog.INVESTIGATION_SUBMIT.kind } }
        assertEquals("editor", sent.get("user").asString)

        AppStart.until { GlobalContext.get().get<ControllerInteractor>().configResult.value?.key_lock_nps_url }
        CpEventBus.post(GameStatusEvent("onPause"))
        AppStart.until { gamestate.GameStatusTracker.gameStatus.takeIf { it == "onPause" } }
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        val nps = AppStart.until { activity.shown<NPSDialog>() }
        assertFalse(nps.binding.tvAffirm.isEnabled)
        val scores = nps.binding.nsvScore.binding.scoreContentList.onScreen()
        val nine = scores.findViewHolderForAdapterPosition(9)!!.itemView
        val now = SystemClock.uptimeMillis()
        scores.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, nine.left + nine.width / 2f, nine.top + nine.height / 2f, 0))
        assertEquals(9, nps.binding.nsvScore.score)
        nps.binding.tvAffirm.tap()
        assertEquals("https://nps.example/survey", AppStart.until { activity.shown<WebFragment>() }.url)
        assertNull(activity.shown<NPSDialog>())
    }
}
