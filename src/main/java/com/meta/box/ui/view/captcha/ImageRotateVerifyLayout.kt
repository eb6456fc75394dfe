/*
 * Drives a rotate-image captcha panel. The constructor inflates the layout, binds it through
 * SearchBarBinding and wires the close, refresh and seek-bar handlers to this view. resume() runs
 * an endless one-second 0–360 animator whose updates go to AnimationUpdateHandler, and start()
 * cancels it. bindCaptchaInfo() shows the decoded base64 image and enables the seek bar, pause()
 * clears the image and shows a failure prompt, and clear() disables the seek bar. callback is the
 * outward listener, set directly or through setActionCallback.
 */
package com.meta.box.ui.view.captcha

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.Callback2
import app.callback.DismissOnClick
import app.callback.Listener2
import app.callback.RefreshOnClick
import app.callback.RotateSeekListener
import app.home.AnimationUpdateHandler
import app.image.Base64BitmapLoader
import app.viewbinding.SearchBarBinding
import com.meta.box.R
import com.meta.box.data.model.captcha.CaptchaInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class ImageRotateVerifyLayout : ConstraintLayout, Callback2 {

    /**
     * Kept so start(), resume() and onDetachedFromWindow() can cancel the current animator; it is
     * null until resume() first runs.
     */
    private var rotateAnimator: ValueAnimator? = null

    var callback: Listener2? = null

    /**
     * Assigned in the only constructor, so every other method can use it.
     */
    lateinit var binding: SearchBarBinding

    override fun start() {
        // Only a running animator is cancelled; a stopped or absent one leaves refreshIcon as it
        // is.
        rotateAnimator?.let {
            if (it.isRunning) {
                resetRotation()
                it.cancel()
            }
        }
    }

    override fun stop() {

    }

    override fun pause() {
        // Resource id 0 removes the drawable, so the captcha image disappears on failure.
        binding.rotateImage.setImageResource(0)
        binding.errorPrompt.setVisibilityAnimatedPartial()
        binding.errorPrompt.text = "验证失败"
    }

    override fun clear() {
        binding.errorPrompt.gone(true)
        binding.rotateImage.rotation = INITIAL_ROTATION.toFloat()
        binding.rotateImage.setImageResource(0)
        binding.seekBar.isEnabled = false
        binding.seekBar.progress = 0
    }

    override fun resume() {
        binding.errorPrompt.gone(true)
        // Cancelling first lets the old animator's end listener reset the icon before a new
        // animator replaces it, so only one animator runs at a time.
        rotateAnimator?.cancel()
        resetRotation()
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            // With infinite repeat the animator ends only through cancel(), which start(), a later
            // resume() or detachment triggers.
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(
                AnimationUpdateHandler(
                    this@ImageRotateVerifyLayout,
                    2
                )
            )
            // Cancel ends the animator too, so refreshIcon is set back to INITIAL_ROTATION however
            // it stops.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetRotation()
                }
            })
        }
        rotateAnimator?.start()
    }

    fun resetRotation() {
        binding.refreshIcon.rotation = INITIAL_ROTATION.toFloat()
    }

    fun bindCaptchaInfo(captchaInfo: CaptchaInfo) {
        binding.errorPrompt.gone(true)
        binding.rotateImage.rotation = INITIAL_ROTATION.toFloat()
        binding.seekBar.isEnabled = true
        binding.seekBar.progress = 0
        // A missing param or image, or a null decode result, leaves the image view's previous
        // drawable in place.
        captchaInfo.param?.revolveImage?.let {
            Base64BitmapLoader.decodeBitmap(it)?.let { bit ->
                binding.rotateImage.setImageBitmap(bit)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animator so it does not keep running for a view that is off screen.
        rotateAnimator?.cancel()
    }

    fun setActionCallback(callback: Listener2) {
        this.callback = callback
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_image_rotate_captcha_verify, this, false)
        addView(view)
        binding = SearchBarBinding.bind(view)
        binding.delete.setClickListener(DismissOnClick(this))
        binding.refreshIcon.setClickListener(RefreshOnClick(this))
        binding.seekBar.setOnSeekBarChangeListener(RotateSeekListener(this))
    }

    companion object {
        /**
         * Rotation in degrees given to rotateImage and refreshIcon whenever they are reset.
         */
        const val INITIAL_ROTATION = 0

    }
}
