package com.meta.box.ui.editor.tab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.editor.AvatarGameLoader
import app.editor.avatar.AvatarLoadingWhole
import app.editor.tab.FullScreenEditClickAction
import app.editor.tab.GameTransformAction
import app.editor.tab.RoleEditorResumeHandler
import app.launch2.TSLaunch
import app.lifecycle5.MetaVerseLoader
import app.viewbinding.AvatarLoadingBinding
import com.meta.box.R
import com.meta.box.data.interactor.EditorInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.editor.FullScreenGameBundle
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Full-screen role editor: shows the engine view over the whole screen, starts the role game when
 * it is not loaded yet, and sends the role edit (status, transport, try-on) to the game once the
 * role is ready. Opened by EditorNavigator.launchFullScreenEditor with a [FullScreenGameBundle]
 * under "full_screen_editor_params".
 */
class FullScreenEditorActivity : AppCompatActivity() {

    companion object {
        /** Kept for the Java callers that read it; it holds no delegates. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = emptyArray()

        private const val KEY_PARAMS = "full_screen_editor_params"

        /** Sends the role edit for [status] to the game, with the bundle's transport and try-on. */
        fun launchRoleEditor(activity: FullScreenEditorActivity, status: String?) {
            val bundle = activity.gameBundle
            activity.lifecycleScope.launch {
                GameTransformAction(0L, activity, status, bundle?.toEdit?.transport, bundle?.tryOn).run()
            }
        }
    }

    var gameBundle: FullScreenGameBundle? = null

    var loadingController: AvatarLoadingWhole? = null

    /** The event params sent to the game with the edit: the report params of this category. */
    val eventParamsMap: Map<String, Any> by lazy {
        ResIdUtils.buildReportParams(ResIdBean().setCategoryID(gameBundle?.categoryId ?: 0), false)
    }

    val interactor: Lazy<EditorInteractor> = inject()

    val toolRepository: Lazy<AvatarGameLoader> = inject()

    val playerStateHolder: Lazy<TSLaunch> = lazy { TSLaunch() }

    private lateinit var loadingBinding: AvatarLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        gameBundle = intent.getParcelableExtra(KEY_PARAMS)
        val root = FrameLayout(this)
        val engineView = MetaVerseLoader.getHotfixLoader().createView(
            this, "", mapOf("LifecycleController" to this)
        )
        root.addView(engineView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        loadingBinding = AvatarLoadingBinding.bind(layoutInflater.inflate(R.layout.avatar_loading, root, false))
        root.addView(loadingBinding.root)
        setContentView(root)

        loadingController = AvatarLoadingWhole(this).also {
            it.bind(loadingBinding)
            it.showLoading()
        }
        val categoryId = gameBundle?.categoryId ?: 0
        val startGame = FullScreenEditClickAction(this, categoryId)
        // A tap on the error text starts the game again.
        loadingBinding.tvError.setOnClickListener { startGame(it) }
        // Once the role is ready the edit is sent and loading hides.
        EditorGameInteractHelper.roleStateCallback = RoleEditorResumeHandler(this)
        if (gameBundle?.isLoaded != true) {
            startGame(root)
        } else {
            launchRoleEditor(this, gameBundle?.toEdit?.status)
            loadingController?.hideLoading()
        }
    }

    /** Shows (true) or clears (false) the failed-start state. */
    fun showLoadFailed(isFailed: Boolean) {
        if (isFailed) {
            loadingController?.showError()
        } else {
            loadingBinding.tvError.visibility = View.GONE
            loadingBinding.tvErrorToast.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        EditorGameInteractHelper.roleStateCallback = null
        loadingController?.cancelAnimator()
        loadingController = null
        super.onDestroy()
    }
}
