/*
 * Drives an avatar loading overlay held in a view binding. bind loads its images, places the mask
 * below the status bar and feeds progress from two sources into the bar. showLoading and
 * hideLoading toggle the overlay and its pulsing mask, and two methods update the error texts.
 * bind must come first, because every other method and the animator's listener read the lateinit
 * binding.
 */
package app.editor.avatar

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util6.StatusBarUtils
import app.viewbinding.AvatarLoadingBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.LambdaObserver
import com.meta.box.function.metaverse.MetaVerseCallbackRegistry
import com.meta.box.function.metaverse.MetaVerseLiveDataHolder
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AvatarLoadingWhole(val owner: LifecycleOwner) {
    lateinit var loadingBinding: AvatarLoadingBinding
    /**
     * Created once on first use. Alpha stays at 1 for three of the four keyframe segments, then
     * dips to 0.3 and back. The accelerating interpolator pushes the dip toward the end of each
     * 2.2 s cycle, and the cycle repeats forever from the start.
     */
    val animator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ValueAnimator.ofFloat(1.0f, 1.0f, 1.0f, 0.3f, 1.0f).setDuration(2200L).apply {
            repeatCount = -1
            repeatMode = 1
            interpolator = AccelerateInterpolator()
            addUpdateListener(LoadingAlphaListener(this@AvatarLoadingWhole))
        }
    }

    fun showError() {
        loadingBinding.tvError.setVisibilityAnimatedPartial(false, 3)
        loadingBinding.tvErrorToast.setVisibilityAnimatedPartial(false, 3)
        loadingBinding.avatarProgress.setVisibleOrInvisible(true)
    }

    /**
     * Shows a full bar for 500 ms before hiding. The wait runs in the owner's lifecycle scope, so
     * it is dropped if the owner is destroyed first.
     */
    fun hideLoading() {
        owner.lifecycleScope.launch(Dispatchers.Main) {
            loadingBinding.avatarProgress.setProgressPercent(1.0f)
            delay(500L)
            // It hides only if still visible.
            if (loadingBinding.root.visibility == View.VISIBLE) {
                loadingBinding.root.visibility = View.GONE
                loadingBinding.vLoadingBgNew.visibility = View.GONE
                loadingBinding.ivMaskNew.visibility = View.GONE
                // Cancelling resets isStarted, so a later showLoading starts the pulse again.
                if (animator.isRunning) {
                    animator.cancel()
                }
            }
        }
    }

    fun cancelAnimator() {
        animator.cancel()
    }

    fun bind(binding: AvatarLoadingBinding) {
        loadingBinding = binding
        val maskImage = binding.ivMaskNew
        Glide.with(binding.root).load("https://cdn.assets.example/1677648197400_836.png").into(maskImage)
        val bgImage = binding.vLoadingBgNew
        Glide.with(loadingBinding.root).load("https://cdn.assets.example/1660789607231_758.png")
            .placeholder(R.color.white).into(bgImage)
        // The cast requires the mask's layout params to be ConstraintLayout params, or it throws.
        val layoutParams =
            binding.ivMaskNew.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(binding.root.context)
        binding.ivMaskNew.layoutParams = layoutParams
        MetaVerseLiveDataHolder.liveData.observe(
            owner, LambdaObserver(19, ProgressLambda(binding))
        )
        // Values from this registry reach ChangeObserver mode 0 and are capped at 0.99, so this
        // source alone never fills the bar.
        MetaVerseCallbackRegistry.progressNotifier.register(owner, false, ChangeObserver(binding, 0))
    }

    fun showLoading() {
        // Skips everything when already visible, and isStarted prevents restarting a pulse already
        // under way.
        if (loadingBinding.root.visibility != View.VISIBLE) {
            loadingBinding.root.visibility = View.VISIBLE
            loadingBinding.vLoadingBgNew.visibility = View.VISIBLE
            loadingBinding.ivMaskNew.visibility = View.VISIBLE
            if (!animator.isStarted) {
                animator.start()
            }
        }
    }

    fun showMwVersionErrorUi() {
        loadingBinding.tvError.setVisibilityAnimatedPartial(false, 3)
        loadingBinding.tvErrorToast.setVisibilityAnimatedPartial(false, 3)
        loadingBinding.avatarProgress.setVisibleOrInvisible(true)
        // The toast hides after 2 s, and the coroutine is cancelled with the owner's lifecycle.
        owner.lifecycleScope.launch {
            delay(2000L)
            loadingBinding.tvErrorToast.gone(true)
        }
    }
}
