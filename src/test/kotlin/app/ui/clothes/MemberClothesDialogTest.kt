package app.ui.clothes

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.meta.box.function.editor.FullScreenGameBundle
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.box.ui.editor.tab.FullScreenEditorActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.InputStream

/**
 * From the app's start: with the clothes shopping entrance on, the UGC square shows the member clothes dialog with
 * its picture from the CDN; its go button opens the full-screen role editor on buying clothes.
 */
@RunWith(AppTestRunner::class)
class MemberClothesDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_clothes_shopping_entrance": "true"}"""))
    }

    /** The CDN as the network brings its pictures: each picture URL Glide loads answers with one small PNG. */
    private fun servePictures() {
        val png = File.createTempFile("picture", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Glide.get(RuntimeEnvironment.getApplication()).registry.prepend(String::class.java, InputStream::class.java,
            object : ModelLoaderFactory<String, InputStream> {
                override fun build(factory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
                    val file = factory.build(File::class.java, InputStream::class.java)
                    return object : ModelLoader<String, InputStream> {
                        override fun handles(model: String) = model.endsWith(".png")
                        override fun buildLoadData(model: String, width: Int, height: Int, options: Options) = file.buildLoadData(png, width, height, options)
                    }
                }

                override fun teardown() {}
            })
    }

    @Test
    fun squareShowsTheDialogWhoseGoOpensTheRoleEditor() {
        servePictures()
        val (activity, _) = UgcSquare.open { PandoraToggle.clothesShoppingEntrance }
        val dialog = AppStart.until { activity.shown<ClothesShoppingDialog>() }
        dialog.binding.ivBg.onScreen()
        dialog.binding.ivClose.onScreen()
        dialog.binding.ivGo.tap()
        val editor = AppStart.until { shadowOf(activity).nextStartedActivity }
        assertEquals(FullScreenEditorActivity::class.java.name, editor.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(7012, editor.getParcelableExtra<FullScreenGameBundle>("full_screen_editor_params")!!.categoryId)
    }
}
