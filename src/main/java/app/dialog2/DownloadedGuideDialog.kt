/*
 * Shows a short-lived full-screen guide that points an icon and a text at the pixel position held
 * in offsetX and offsetY, which are set before the view binds. Once the fragment is resumed it
 * fades in, waits 100 ms, places the views, and dismisses itself three seconds later. If both
 * offsets are zero it dismisses straight away. Every dismissal posts an empty fragment result
 * under REQUEST_KEY_RESULT so a waiting caller can continue.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import logging.Logger2
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogDownloadedGuideBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.android.bobtail.ui.activity.DispatchingTouchListener
import com.meta.box.R
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibilityAnimated
import kotlinx.coroutines.delay

class DownloadedGuideDialog : BaseDialogFragment() {
    /**
     * Target position in pixels, used directly as view translations; leaving both at 0 makes the
     * guide close without pointing anywhere.
     */
    var offsetX: Int = 0
    var offsetY: Int = 0
    override val binding: DialogDownloadedGuideBinding by FragmentViewBindingProperty(this) {
        DialogDownloadedGuideBinding.bind(layoutInflater.inflate(R.layout.dialog_downloaded_guide, null, false))
    }

    override fun onFirstCreated() {
    }

    override fun getBinding2(): DialogDownloadedGuideBinding {
        return binding
    }

    override fun getStyleRes(): Int {
        return R.style.DialogStyleFull
    }

    /**
     * The guide covers the full height.
     */
    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isImmersiveMode(): Boolean {
        return true
    }

    override fun isFullScreenLayout(): Boolean {
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews() {
        // launchWhenResumed suspends the block while the fragment is not resumed and cancels it
        // when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding.root.setVisibilityAnimated(visible = true)
            // binding.text.width, read below, is 0 until the text view has been laid out.
            delay(100)
            if (offsetX != 0 || offsetY != 0) {
                binding.root.setVisibilityAnimatedPartial()
                binding.linear.translationY = offsetY.toFloat()
                // The icon is shifted by half of 30 dp plus offsetX; at density 2, 30 dp is 60 px,
                // so offsetX 100 gives a translationX of 130.
                binding.icon.translationX = (kotlin.jvm.internal.AppHelpers.dpToPx(30) / 2 + offsetX).toFloat()
                // Text that would run past the right screen edge is pinned to that edge; with
                // widthPixels 1080, text width 300 and offsetX 900, the sum of 1200 exceeds 1080,
                // so translationX becomes 780.
                if (offsetX + binding.text.width > requireContext().resources.displayMetrics.widthPixels) {
                    binding.text.translationX =
                        (requireContext().resources.displayMetrics.widthPixels - binding.text.width).toFloat()
                    Logger2.i("超过了")
                } else {
                    binding.text.translationX = offsetX.toFloat()
                    Logger2.i("没超过了 ${binding.text.width}")
                }
            } else {
                dismissAllowingStateLoss()
            }
            delay(3000)
            dismissAllowingStateLoss()
        }
        binding.root.setOnTouchListener(
            DispatchingTouchListener(this, 1)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is sent on every dismissal, whether timed, immediate or caused by the user,
        // so a listener on REQUEST_KEY_RESULT is notified in each case.
        setFragmentResult(REQUEST_KEY_RESULT, Bundle.EMPTY)
        super.onDismiss(dialog)
    }

    companion object {
        const val REQUEST_KEY_RESULT: String = "key.result"
    }
}
