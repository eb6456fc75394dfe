package com.meta.box.ui.community.post

import android.view.View
import com.meta.box.testing.AppStart
import com.meta.box.testing.Community
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.main.PrireNixMainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job G6 from the app's start: the circle page's post button (the user bound and not muted) shows the posting rules first; their
 * confirm opens the post editor, whose post the backend keeps in the circle, so the circle's newest posts list it on refresh.
 */
@RunWith(AppTestRunner::class)
class PublishPostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    private fun tap(view: View) {
        AppStart.nextTap()
        view.performClick()
        AppStart.settle()
    }

    @Test
    fun rulesThenPostJoinsTheCircle() {
        val (activity, circle) = Community.openCircle()

        tap(circle.binding.ivPublish)
        val rule = AppStart.until { activity.shown<RuleFragment>() }
        tap(rule.binding.tvRuleSure)
        val post = AppStart.until { activity.shown<PublishPostFragment>() }
        post.binding.etTitle.setText("Level 30 route")
        post.binding.richEditor.setText("Take the red roofs after level 20.")
        tap(post.binding.publishTvSend)

        val back = AppStart.until { activity.shown<PrireNixMainFragment>()?.takeIf { it.isResumed } }
        val newest = AppStart.until { back.getTabFragment(0)?.takeIf { it.isResumed } }
        // The newest posts as a pull-down loads them again (the post goes out in the background).
        val titles = AppStart.until { newest.loadData(true); AppStart.settle(); newest.adapter.data.map { it.title }.takeIf { it.size == 2 } }
        assertEquals(listOf("Level 30 route", "Reaching level 20"), titles)
    }
}
