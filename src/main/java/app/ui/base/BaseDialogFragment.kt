/*
 * A base for the app's dialog fragments that builds the dialog window from a set of overridable
 * hooks. onCreate applies the no-title style from getStyleRes, and onCreateView returns the root
 * of the subclass's binding. onViewCreated then sets the window's size, dim, gravity and cancel
 * behaviour before calling bindViews on every view creation and onFirstCreated only once per
 * attach. The initialized flag is set in onViewCreated and cleared in onDetach, which ties those
 * two together. show and dismiss avoid state-loss exceptions: show does nothing once state is
 * saved, and dismiss always allows state loss.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.developer.handlers.TestSuperRecommendGameDialog
import app.home.HomeFragment
import app.navbar.NavigationBarUtils
import app.util6.DisplayUtil2
import ralnetia.ArchivedBuildListGuideDialog
import app.family.ChildCreatedDialog
import com.meta.box.R
import com.meta.box.function.analytics.observer.LifecycleObserver
import com.meta.box.function.metaverse.LaunchGameInterceptorDialog
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.ugc.UgcCommentPublishDialog
import com.meta.box.ui.main.MainFragment
import kotlin.math.min

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Returns the smaller of the screen width less both margins and the maximum width, in
         * pixels. For example, on a 1000 px screen where the doubled margin converts to 80 px and
         * the maximum converts to 900 px, the result is min(920, 900) = 900.
         */
        @JvmStatic
        fun calculateWidth(
            context: Context,
            maxWidthDp: Float,
            horizontalMarginDp: Float
        ): Int = min(
            DisplayUtil2.getScreenWidth(context) - DisplayUtil2.dpToPx(context, horizontalMarginDp * 2),
            DisplayUtil2.dpToPx(context, maxWidthDp)
        )
    }

    /**
     * True from the first onViewCreated until onDetach, so onFirstCreated runs once per attach
     * even if the view is recreated.
     */
    @JvmField
    var initialized = false

    open fun getDialogTag() = "a_dialog"

    open fun getDimAmount() = 0.7f

    @StyleRes
    open fun getStyleRes() = R.style.DialogStyle

    /**
     * These three defaults turn on only for particular subclasses, found by type check instead of
     * by override.
     */
    open fun isFullScreenLayout(): Boolean = this is ArchivedBuildListGuideDialog

    open fun isNoDim() = this is UgcCommentPublishDialog

    open fun isImmersiveMode(): Boolean = this is TestSuperRecommendGameDialog

    /**
     * 窗口的 Gravity，只处理 BOTTOM、CENTER、TOP
     */
    open fun getGravity() = Gravity.BOTTOM

    /**
     * 点击弹窗外是否可取消弹窗
     */
    open fun isCanceledOnTouchOutside() = this !is LaunchGameInterceptorDialog

    /**
     * 是否支持取消弹窗
     * 返回 true 时调用 [Dialog.setCancelable]
     */
    open fun isCancelable2() = this !is LaunchGameInterceptorDialog

    /**
     * 窗口左右边距，窗口宽度会减去两倍的边距
     */
    open fun getHorizontalMargin(context: Context): Int = 0

    /**
     * 窗口宽度
     */
    open fun getWindowWidth(context: Context) = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * 窗口高度
     */
    open fun getWindowHeight() = WindowManager.LayoutParams.WRAP_CONTENT

    fun isViewAvailable(): Boolean = view != null

    abstract val binding: ViewBinding

    /**
     * onCreateView takes its root from here, so overriding this swaps the inflated layout without
     * touching binding.
     */
    open fun getBinding2(): ViewBinding = binding

    abstract fun bindViews()

    abstract fun onFirstCreated()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only ChildCreatedDialog instances get a LifecycleObserver tagged with getDialogTag; the
        // instance is not kept in a field.
        if (this is ChildCreatedDialog) {
            LifecycleObserver(this, getDialogTag())
        }
        // Must run in onCreate, before the dialog is built, or the style has no effect.
        setStyle(STYLE_NO_TITLE, getStyleRes())
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = getBinding2().root

    /**
     * Routing every dismiss through dismissAllowingStateLoss keeps it from throwing when called
     * after the host has saved its state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    final override fun onStart() {
        // super.onStart() 出错时直接关闭弹窗
        kotlin.runCatching { super.onStart() }.exceptionOrNull()?.let {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Value 3 greys every dialog's view, values 1 and 2 grey it only for the named type, and
        // any other value leaves it unchanged.
        val greyStyleType = PandoraToggle.greyStyleType
        val needGrey = when(greyStyleType) {
            1 -> (this as Any) is HomeFragment
            2 -> (this as Any) is MainFragment
            3 -> true
            else -> false
        }
        if (needGrey) {
            this.view?.let { NavigationBarUtils.setViewGrayscale(it) }
        }
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.window?.apply {
                val context: Context = view.context
                val horizontalMargin = getHorizontalMargin(context)
                val originWidth = getWindowWidth(context)
                // The margin applies only to MATCH_PARENT or a positive width. With a 20 px
                // margin, MATCH_PARENT on a 1080 px display gives 1040, and 600 gives 560;
                // WRAP_CONTENT passes through unchanged.
                val width = if (horizontalMargin > 0 && (originWidth > 0 || originWidth == WindowManager.LayoutParams.MATCH_PARENT)) {
                    val maxWidth = if (originWidth == WindowManager.LayoutParams.MATCH_PARENT) {
                        context.resources.displayMetrics.widthPixels
                    } else {
                        originWidth
                    }
                    // 2 -> 左右边距
                    maxWidth - (horizontalMargin * 2)
                } else {
                    originWidth
                }
                setLayout(width, getWindowHeight())
                val attr: WindowManager.LayoutParams = attributes
                // isNoDim wins over getDimAmount, so a no-dim dialog always gets 0.
                attr.dimAmount = if (isNoDim()) 0.0f else getDimAmount()
                // The cutout mode exists only from API 28, so full-screen layout is skipped on
                // older devices.
                if (isFullScreenLayout() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                // Assigning attributes back is what pushes the changed dim and cutout values to
                // the window.
                attributes = attr
            }
            if (isImmersiveMode()) {
                dialog.window?.run {
                    // This replaces the full-screen flags set above, because systemUiVisibility is
                    // assigned and not combined.
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN

                }
            }

            dialog.window?.apply {
                // Any other gravity leaves the window's existing gravity in place.
                when (val gravity = getGravity()) {
                    Gravity.BOTTOM,
                    Gravity.CENTER,
                    Gravity.TOP -> attributes = attributes.apply {
                        this.gravity = gravity
                    }
                }
            }

            val isCanceledOnTouchOutside = isCanceledOnTouchOutside()
            val isCancelable = isCancelable2()
            // Only true is ever passed; when the hook returns false, setCancelable is not called
            // and the dialog keeps its current setting.
            if (isCancelable) {
                dialog.setCancelable(true)
            }
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            dialog.setOnKeyListener(
                BackKeyListener(
                    this,
                    dismissOnBack = isCancelable
                )
            )
        }
        bindViews()
        // bindViews runs on every view creation, but onFirstCreated runs only while initialized is
        // still false.
        if (!initialized) {
            initialized = true
            onFirstCreated()
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If either side has saved its state, the call is skipped silently, so the dialog is not
        // shown and nothing is thrown.
        val isFragmentManagerStateSaved = manager.isStateSaved
        val isDialogStateSaved = isStateSaved
        if (!isFragmentManagerStateSaved && !isDialogStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * Clearing the flag makes the next attach run onFirstCreated again.
     */
    final override fun onDetach() {
        super.onDetach()
        initialized = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
