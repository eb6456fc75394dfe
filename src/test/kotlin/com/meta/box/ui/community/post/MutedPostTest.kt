package com.meta.box.ui.community.post

import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.Community
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.CommunityRuleDialogFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Mute rule: a muted user's post button on the circle page tells until when, and opens neither the rules nor the editor. */
@RunWith(AppTestRunner::class)
class MutedPostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("muteEndTime" to "4102488000000"))
    }

    @Test
    fun mutedUserCannotPost() {
        val (activity, circle) = Community.openCircle()

        circle.binding.ivPublish.tap()
        val notice = AppStart.until { activity.shown<CommunityRuleDialogFragment>() }
        // 2100-01-01 12:00 UTC
        assertTrue(notice.binding.tvContent.onScreen().text.startsWith("你已被禁言至2100年01月01日"))
        assertNull(activity.shown<RuleFragment>())
        assertNull(activity.shown<PublishPostFragment>())
    }
}
