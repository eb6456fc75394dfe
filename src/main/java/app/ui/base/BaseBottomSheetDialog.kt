/*
 * Base for bottom sheet dialogs: subclasses supply the binding, page name and two hooks, and final
 * overrides fix the setup order. onViewCreated may grey the view, then sets dim, cancel and
 * back-key handling, sizes the sheet container and expands it. It then calls onViewReady every
 * time and onFirstViewCreated once until the fragment detaches. dismiss ignores saved state, and
 * show does nothing once state is saved.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.home.HomeFragment
import app.motivation.TalvoDorDialog2
import app.navbar.NavigationBarUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meta.box.function.analytics.observer.LifecycleObserver
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.ui.main.MainFragment
import com.meta.box.util.extension.setHeight

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Null when there is no dialog or it is not a BottomSheetDialog.
     */
    final override fun getDialog(): BottomSheetDialog? {
        return super.getDialog() as? BottomSheetDialog
    }

    /**
     * 底部弹窗容器的高度
     */
    protected open fun getPeekHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 是否禁用底部 dim 背景
     */
    protected open fun shouldDisableDim(): Boolean = this is AppraiseDetailDialog

    abstract fun getPageName(): String
    /**
     * Cleared in onDetach, so a re-attached dialog runs onFirstViewCreated again, while a
     * recreated view alone does not.
     */
    private var hasInitialized = false

    protected open fun shouldObserveLifecycle(): Boolean = this is AppraiseDetailDialog

    final override fun dismiss() {
        dismissAllowingStateLoss()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldObserveLifecycle()) {
            LifecycleObserver(this@BaseBottomSheetDialog, getPageName())
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // By default this reads the abstract binding property.
        return createViewBinding().root
    }

    abstract val binding: ViewBinding

    protected open fun createViewBinding(): ViewBinding = binding

    override fun onDetach() {
        super.onDetach()
        hasInitialized = false
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grayType = PandoraToggle.greyStyleType
        val fragment: Fragment = this
        // greyStyleType 1 greys only a HomeFragment, 2 only a MainFragment, 3 everything; other
        // values grey nothing.
        val needGray = when (grayType) {
            1 -> fragment is HomeFragment
            2 -> fragment is MainFragment
            3 -> true
            else -> false
        }

        if (needGray) {
            getView()?.let { NavigationBarUtils.setViewGrayscale(it) }
        }
        dialog?.apply {
            val layoutParams = window?.attributes
            layoutParams?.let {
                // The attributes are assigned back so the window applies the new dim.
                it.dimAmount = if (shouldDisableDim()) 0F else 0.7f
                window?.attributes = layoutParams
            }
            // Outside touches close every dialog except TalvoDorDialog2.
            val finalInterceptHome = fragment !is TalvoDorDialog2
            setCancelable(true)
            setCanceledOnTouchOutside(finalInterceptHome)
            // DialogKeyListener consumes back presses only if DEFAULT_FLAG is nonzero.
            setOnKeyListener(DialogKeyListener(this@BaseBottomSheetDialog))
            val delegate = getDialog()?.delegate
            if (delegate != null) {
                val bottomSheet =
                    delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // This sets the container height, not the behavior's peek height.
                    val dialogHeight = getPeekHeight()
                    bottomSheet.setHeight(dialogHeight)
                }
            }
            behavior.peekHeight = getInitialPeekHeight()
            // The sheet opens fully expanded, so the peek height only matters after collapsing.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        onViewReady()
        if (!hasInitialized) {
            hasInitialized = true
            onFirstViewCreated()
        }
    }

    protected abstract fun onViewReady()

    protected abstract fun onFirstViewCreated()

    final override fun show(manager: FragmentManager, tag: String?) {
        // Showing after state is saved would make the commit throw, so the call is dropped, not
        // queued.
        if (manager.isStateSaved || isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    protected open fun getInitialPeekHeight(): Int = -1
}
