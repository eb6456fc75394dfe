package app.ui.clothes

import android.content.Intent
import com.meta.box.testing.AppStart.tap
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.meta.biz.ugc.model.GameTransform
import com.meta.box.R
import com.meta.box.function.editor.FullScreenGameBundle
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.box.ui.editor.tab.FullScreenEditorActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start: with the clothes entrances on, the UGC square's shopping icon opens the full-screen role
 * editor on buying clothes, and its clothes button opens it on editing clothes; the editor starts the backend's role game, showing it loading.
 */
@RunWith(AppTestRunner::class)
class ClothesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_clothes_shopping_entrance": "true", "control_open_ugc_clothes_entrance": "true"}""",
            "ugcGameConfig" to """{"roleViewGameId": 7100, "plazaGameId": 7200}""",
        ))
    }

    private fun FragmentActivity.tap(view: View): Intent {
        view.tap()
        return AppStart.until { shadowOf(this).nextStartedActivity }
    }

    @Suppress("DEPRECATION")
    private val Intent.bundle get() = getParcelableExtra<FullScreenGameBundle>("full_screen_editor_params")!!

    @Test
    fun squareButtonsOpenTheRoleEditorOnShoppingAndOnClothes() {
        val (activity, square) = UgcSquare.open { PandoraToggle.clothesShoppingEntrance && PandoraToggle.openUgcClothesEntrance }
        assertEquals(View.VISIBLE, square.binding.ivClothesShopping.visibility)
        val shop = activity.tap(square.binding.ivClothesShopping)
        assertEquals(FullScreenEditorActivity::class.java.name, shop.component?.className)
        assertEquals(GameTransform.STATUS_PURCHASE_CLOTHES to 7012, shop.bundle.toEdit.status to shop.bundle.categoryId)

        val clothes = activity.tap(AppStart.until { square.binding.roleButtons.tvGoUgcClothes.takeIf { it.visibility == View.VISIBLE } })
        assertEquals(GameTransform.STATUS_EDIT_CLOTHES to 7002, clothes.bundle.toEdit.status to clothes.bundle.categoryId)

        val editor = Robolectric.buildActivity(FullScreenEditorActivity::class.java, shop).setup().visible().get()
        AppStart.settle()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.vLoadingBgNew, R.id.tvError).map { editor.findViewById<View>(it).visibility })
    }
}
