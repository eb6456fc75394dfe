/*
 * Shows a full-screen, centered dialog whose card grows and slides toward a center view once the
 * dialog is resumed. A ChildCreatePresenter created in bindViews handles binding and view model
 * observation, and it is released with the view. The running animator is kept so onDestroyView can
 * cancel it and drop its listeners. Every dismissal returns an empty result under
 * key_result_child_created_dialog.
 */
package app.family

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogChildBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setResult
import kotlinx.coroutines.delay

class ChildCreatedDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogChildBinding.bind(layoutInflater.inflate(R.layout.dialog_child_created, null, false))
    }

    private val viewModel by activityViewModels<MyFamilyMatchViewModel>()

    /**
     * Set in bindViews and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var presenter: ChildCreatePresenter? = null
    private var animator: ValueAnimator? = null

    /**
     * Created on first use and handed to the presenter as its listener.
     */
    private val adapter by lazy { RalviLiaListenerImpl(this) }

    override fun getDialogTag(): String {
        return "child_created_dialog"
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        // The presenter's lifecycleObserver is added to lifecycleOwner when one exists. This
        // happens before the presenter binds views and starts observing.
        presenter = ChildCreatePresenter("1", viewModel, this, Glide.with(this), adapter).apply {
            lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            bindViews()
            observeViewModel()
        }
        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The 100 ms delay gives layout time to run before the positions and sizes below are read;
        // read too early, they can still be zero.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(100)
            // move the card's center onto the center view while it grows
            val offsetX = binding.centerView.x - (binding.cardLayout.x + binding.cardLayout.width / 2f)
            // The vertical start point also adds the guideline's y to the card's own y before the
            // half height.
            val offsetY = binding.centerView.y - (binding.guideline.y + binding.cardLayout.y + binding.cardLayout.height / 2f)
            // Animates from 0 to 1 over 500 ms and keeps the animator in the animator field so it
            // can be cleaned up.
            ValueAnimator.ofFloat(0f, 1f).setDuration(500).apply {
                addUpdateListener(ScaleAnimationUpdateListener(this@ChildCreatedDialog, offsetX, offsetY))
                addListener(CompanionAnimationListener(this@ChildCreatedDialog))
                start()
            }.also {
                animator = it
            }
        }
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isImmersiveMode(): Boolean {
        return true
    }

    override fun onFirstCreated() {
    }

    override fun getHorizontalMargin(context: Context): Int {
        return 0
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowWidth(context: Context): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDestroyView() {
        // Cancelling before removing listeners stops later frames from touching views that are
        // going away. The also block runs even when animator is already null.
        animator?.apply {
            cancel()
            removeAllUpdateListeners()
            removeAllListeners()
        }.also { animator = null }
        // The presenter is released before super.onDestroyView, while the view still exists.
        presenter?.release()
        presenter = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The same empty Bundle is delivered whether the dialog closes from the close icon or a
        // cancel.
        setResult("key_result_child_created_dialog", Bundle())
        super.onDismiss(dialog)
    }

    companion object {

    }
}
