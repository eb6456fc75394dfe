package com.meta.box.ui.feedback

import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.data.model.feedback.FeedbackTypeItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import app.home.HomeFragment
import com.meta.box.ui.main.MainFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * From the main screen: the feedback page (opened with the home page's 意见反馈) lists the
 * backend's problem types; the submit button waits for a picked type; a described problem with a contact and a picked
 * picture is sent (the picture uploaded first, the feedback naming its URL), the page says so and closes.
 */
@RunWith(AppTestRunner::class)
class FeedbackTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun describedProblemIsSubmitted() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<HomeFragment>() }.binding.llHomeFeedback.tap()
        val page = AppStart.until { activity.shown<FeedbackFragment>() }
        assertEquals("意见反馈", page.binding.titleBar.getTitleView().onScreen().text.toString())
        val types = AppStart.until { page.optionAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("游戏问题", "功能建议"), types.map(FeedbackTypeItem::title))
        assertFalse(page.binding.btnSubmit.isEnabled)

        AppStart.until { page.binding.typeList.getChildAt(0) }.tap()
        assertTrue(page.binding.btnSubmit.isEnabled)
        page.binding.etDesc.setText("游戏打开后黑屏")
        page.binding.etContact.setText("13800000000")
        // A screenshot picked in the gallery (the add cell opens the picker, which hands its pick to the page's callback).
        val picture = File(activity.cacheDir, "black.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        AppStart.until { page.binding.imageList.getChildAt(0) }.tap()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png")))
        AppStart.until { page.attachmentAdapter.data.takeIf { it.size == 2 } }
        page.binding.btnSubmit.tap()

        AppStart.until { activity.shown<MainFragment>() }
        assertNull(activity.shown<FeedbackFragment>())
        assertEquals(activity.getString(R.string.feedback_commited), ShadowToast.getTextOfLatestToast())
        // The picture went up first: the feedback names its URL, which serves it back.
        val image = AppStart.server!!.feedbacks.last().getAsJsonArray("images").single().asString
        assertTrue(image, image.startsWith(System.getProperty("metabox.base.url") + "oss/metaapp-user/upload/image/"))
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(image).readBytes())
    }
}
