package com.meta.box.ui.community.post

import android.content.Intent
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Image rule: a post shared into the app with 20 images (MainActivity's jump 17) opens the editor, after the posting rules,
 * holding them; its add-image button then says 20 at most and opens no gallery.
 */
@RunWith(AppTestRunner::class)
class PostImageLimitTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun twentyImagesAreTheMost() {
        val images = Array(20) { "/sdcard/DCIM/shot$it.png" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("KEY_JUMP_ACTION", 17)
            .putExtra("KEY_EXTRA_BUNDLE", PublishPostFragmentArgs(images = images).toBundle())
        val activity = AppStart.launchAgreed(intent)
        val rule = AppStart.until { activity.shown<RuleFragment>() }
        rule.binding.tvRuleSure.tap()
        val post = AppStart.until { activity.shown<PublishPostFragment>() }
        AppStart.until { post.binding.richEditor.getContent().count { it.blockType == "img" }.takeIf { it == 20 } }

        post.binding.llAddImage.tap()
        assertEquals(activity.getString(R.string.error_over_count_img_default, 20), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }
}
