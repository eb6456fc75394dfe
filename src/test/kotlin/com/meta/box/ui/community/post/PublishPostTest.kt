package com.meta.box.ui.community.post

import android.app.Activity
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart.onScreen
import android.view.View
import app.community.draft.SearchCircleCoroutine
import app.community.draft.SelectCircleViewModel
import app.data.api.MetaApiService
import com.google.gson.Gson
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.home.CommunityCircleApiResult
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.meta.box.function.prirenix.analytic.AnalyzeTortaNoHelper
import com.meta.box.testing.AppStart
import com.meta.box.testing.Community
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.main.PrireNixMainFragment
import home.community.CommunityTabFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/**
 * From the app's start: the circle page's post button (the user bound and not muted) shows the posting rules first; their
 * confirm opens the post editor, whose post with a picked picture (uploaded first, the post naming its URL) the backend keeps in
 * the circle, so the circle's newest posts list it with the picture on refresh. A post from the 社区 page picks its circle first;
 * a search over the circles shown still loads its further pages.
 */
@RunWith(AppTestRunner::class)
class PublishPostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun rulesThenPostJoinsTheCircle() {
        val (activity, circle) = Community.openCircle()

        circle.binding.ivPublish.tap()
        val rule = AppStart.until { activity.shown<RuleFragment>() }
        rule.binding.tvRuleSure.tap()
        val post = AppStart.until { activity.shown<PublishPostFragment>() }
        post.binding.etTitle.setText("Level 30 route")
        post.binding.richEditor.setText("Take the red roofs after level 20.")
        // A screenshot picked in the gallery (photo access granted) goes into the post.
        val picture = File(activity.cacheDir, "roofs.png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES")
        post.binding.llAddImage.tap()
        val picker = AppStart.until { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png"))))
        AppStart.until { post.binding.richEditor.getContent().count { it.blockType == "img" }.takeIf { it == 1 } }
        post.binding.publishTvSend.tap()

        val back = AppStart.until { activity.shown<PrireNixMainFragment>()?.takeIf { it.isResumed } }
        // The newest posts as a pull-down loads them again (the post goes out in the background, the tab shown anew meanwhile).
        val newest = AppStart.until {
            back.getTabFragment(0)?.takeIf { it.isResumed }?.takeIf { it.loadData(true); AppStart.settle(); it.adapter.data.size == 2 }
        }
        assertEquals(listOf("Level 30 route", "Reaching level 20"), newest.adapter.data.map { it.title })
        // The picture went up before the post: the post shows it from the URL the backend serves it back at.
        val image = AnalyzeTortaNoHelper.getImageList(newest.adapter.data[0])!!.single().url!!
        assertTrue(image, image.startsWith(System.getProperty("metabox.base.url") + "oss/metaapp-community/upload/image/"))
        assertArrayEquals(picture.readBytes(), URL(image).readBytes())

        // A post from the 社区 page has no circle yet: the circle row (选择圈子) lists the user's circles, the one tapped shows in
        // the editor, and the post is sent to it, back on the 社区 page.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<CommunityTabFragment>()?.takeIf { it.isResumed } }.binding.ivPublish.tap()
        val other = AppStart.until { activity.shown<PublishPostFragment>() }
        assertEquals("选择圈子", other.binding.circleName.onScreen().text.toString())
        other.binding.clSelectCircle.tap()
        val circles = AppStart.until { activity.shown<PostSelectCircleFragment>()?.takeIf { it.adapter.data.isNotEmpty() } }
        AppStart.until { circles.binding.recyclerView.findViewHolderForAdapterPosition(0) }.itemView.tap()
        assertEquals("Sky Runner circle", AppStart.until { activity.shown<PublishPostFragment>() }.binding.circleName.onScreen().text.toString())
        other.binding.etTitle.setText("Any team for level 30?")
        other.binding.richEditor.setText("Looking for two runners.")
        other.binding.publishTvSend.tap()
        AppStart.until { activity.shown<CommunityTabFragment>()?.takeIf { it.isResumed } }
    }

    @Test
    fun searchOverTheFirstListStillLoadsMore() {
        // The circle list of 20 shown, a search's first page of 20 out of 30 circles leaves more to load.
        val page = Gson().fromJson("""{"total":30,"dataList":[${(1..20).joinToString { "{\"id\":\"c$it\"}" }}]}""", CommunityCircleApiResult::class.java)
        val api = Proxy.newProxyInstance(MetaApiService::class.java.classLoader, arrayOf(MetaApiService::class.java)) { _, _, _ -> flowOf(DataResult.success(page)) } as MetaApiService
        val circles = SelectCircleViewModel(api)
        runBlocking { SearchCircleCoroutine(true, circles, "").execute(); SearchCircleCoroutine(true, circles, "Sky").execute() }
        assertEquals(LoadType.Refresh, circles.circleList.value!!.first.status)
    }
}
