/*
 * Routes fragments into the editor screens and the R.id.cloud_save_space destination, and sends
 * logged-out users to login first. tryOpenFullScreenEditor is the login gate for the full-screen
 * editor. openUgcClothes and openClothesShopping preset its category, edit status and login
 * source. launchFullScreenEditor then reports an analytics event, packs a FullScreenGameBundle and
 * starts FullScreenEditorActivity.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.biz.ugc.model.GameTransform
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.editor.FullScreenGameBundle
import com.meta.box.function.editor.RoleGameToEdit
import com.meta.box.function.editor.RoleGameTryOn
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.editor.tab.FullScreenEditorActivity
import org.koin.android.ext.android.get

object EditorNavigator {

    fun navigateToEditor(
        fragment: Fragment,
        categoryID: Int = -1,
        animationFileId: String? = null,
        initTab: Int = -1,
    ) {
        // The two routes take different arguments: V2 gets only initTab and categoryId, and the
        // other route gets only secondaryPage=true and animationFileId, so a value meant for one
        // route is dropped on the other.
        if (PandoraToggle.isOpenEditorBuildV2) {
            fragment.findNavController().navigate(
                R.id.editor_create_v2,
                Bundle().apply {
                    putInt("initTab", initTab)
                    putInt("categoryId", categoryID)
                },
            )
        } else {
            fragment.findNavController().navigate(
                R.id.editor_create,
                Bundle().apply {
                    putBoolean("secondaryPage", true)
                    putString("animationFileId", animationFileId)
                },
            )
        }
    }

    fun navigateToZenvaDex(
        fragment: Fragment,
        isFromLocal: Boolean,
    ) {
        // When the user is logged out, only the login screen opens and cloud_save_space is not
        // reached afterwards, so the caller must trigger this again after login.
        if (!fragment.get<AccountInteractor>().isLoggedIn()) {
            LoginNav.openLogin(fragment)
        } else {
            fragment.findNavController()
                .navigate(
                    R.id.cloud_save_space,
                    bundleOf("isFromLocal" to isFromLocal),
                )
        }
    }

    /**
     * Returns "needLogin" when the user had to be sent to login first, otherwise null.
     */
    fun tryOpenFullScreenEditor(
        fragment: Fragment,
        categoryId: Int,
        resIdBeanExtra: ResIdBean? = null,
        resEventExtras: Map<String, Any>? = null,
        tryOn: RoleGameTryOn = RoleGameTryOn.createDefault(),
        toEdit: RoleGameToEdit = RoleGameToEdit.createDefault(),
        loginSource: LoginSource = LoginSource.OTHER,
    ): String? {
        if (!fragment.get<AccountInteractor>().isLoggedIn()) {
            LoginNav.openLogin(fragment, loginSource = loginSource)
            return "needLogin"
        }
        // requireContext throws IllegalStateException if the fragment is detached, so this path
        // only works while the fragment is attached.
        launchFullScreenEditor(
            context = fragment.requireContext(),
            categoryId = categoryId,
            resIdBeanExtra = resIdBeanExtra,
            resEventExtras = resEventExtras,
            tryOn = tryOn,
            toEdit = toEdit
        )
        return null
    }

    /**
     * The square's UGC clothes button: the full-screen editor opened on clothes editing.
     */
    fun openUgcClothes(fragment: Fragment) {
        // The "needLogin" return value is discarded, so callers of this shortcut cannot tell
        // whether the editor or the login screen opened.
        tryOpenFullScreenEditor(
            fragment,
            7002,
            toEdit = RoleGameToEdit.createDefault(GameTransform.STATUS_EDIT_CLOTHES),
            loginSource = LoginSource.GO_DRESS
        )
    }

    /**
     * The square's clothes shopping icon: the full-screen editor opened on buying clothes, under
     * the category the shopping dialog's button opens the editor with.
     */
    fun openClothesShopping(fragment: Fragment) {
        // As with openUgcClothes, the login result is discarded; only the category and the edit
        // status differ.
        tryOpenFullScreenEditor(
            fragment,
            7012,
            toEdit = RoleGameToEdit.createDefault(GameTransform.STATUS_PURCHASE_CLOTHES),
            loginSource = LoginSource.GO_DRESS
        )
    }

    /**
     * Does no login check of its own. It sends the analytics event first, then builds the bundle,
     * then starts the activity.
     */
    fun launchFullScreenEditor(
        context: Context,
        categoryId: Int,
        resIdBeanExtra: ResIdBean?,
        resEventExtras: Map<String, Any>?,
        tryOn: RoleGameTryOn,
        toEdit: RoleGameToEdit
    ) {
        EventTracker.trackWithBuilder(EventCatalog.EVENT_FULL_SCREEN_EDITOR_OPEN) {
            // setCategoryID applies only to the new ResIdBean on the right of ?:, so a
            // caller-supplied resIdBeanExtra is reported as is and categoryId tags only the
            // fallback bean.
            val event = ResIdUtils.buildReportParams(
                bean = resIdBeanExtra ?: ResIdBean()
                    .setCategoryID(categoryId),
                isDownloadAnalysis = false,
            )
            putAll(event)
            // The caller's extras are added after the ResId report params; a null map adds
            // nothing.
            resEventExtras?.let { putAll(it) }
        }

        // isLoaded reads loadStatusFlag once, so the activity gets the flag's value at launch, not
        // any later change.
        val args = FullScreenGameBundle(
            toEdit = toEdit,
            isLoaded = EditorGameInteractHelper.loadStatusFlag.get(),
            categoryId = categoryId,
            tryOn = tryOn
        )

        val showIntent = Intent(context, FullScreenEditorActivity::class.java)
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) {
            showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        showIntent.putExtra(
            "full_screen_editor_params",
            args
        )
        context.startActivity(showIntent)
    }
}
