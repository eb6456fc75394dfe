package com.meta.box.data.interactor

import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.io.File
import java.net.URL

/**
 * The OSS upload of a single file as the family photo (H10) and the cloud save (F7) call it, in the started app: the token's
 * endpoint is the backend's, the file goes there by PUT, and the url the app goes on with serves the file back.
 */
@RunWith(AppTestRunner::class)
class OssUploadTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun singleFileUploadedToBackend() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        val file = File.createTempFile("child", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val result = runBlocking { GlobalContext.get().get<UploadFileInteractor>().uploadSingle(file, "family-photo-temp", true) }
        val url = result.data!!
        assertTrue(url, url.startsWith(System.getProperty("metabox.base.url") + "oss/family-photo-temp/"))
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(url).readBytes())
    }
}
