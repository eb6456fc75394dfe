/*
 * A ConstraintLayout that inflates a share panel, slides it up when it is created, and offers QQ
 * and WX share buttons plus a close button. A share tap goes to startAction, which launches
 * createShareCard in the Koin-provided RealNameViewModel's viewModelScope, passing a
 * ShareViewHolder that keeps only a weak reference to this view. Close plays a slide-down
 * animation, and when it ends the listener's dismissProgress is called. Callers set source and
 * gamePackageName before a tap; the listener is cleared when the view is detached.
 */
package com.meta.box.ui.realname

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.meta.box.R
import com.meta.box.data.model.realname.IdentifyParentHelp
import com.meta.box.util.extension.setClickListener
import databinding.ShareDialogBinding
import java.lang.ref.WeakReference
import realname.IdentifyParentCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class ShareView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, 0) {
    private val showAnim by lazy { getShowAnimation() }
    private val dismissAnim by lazy { getDismissAnimation() }
    /**
     * Resolved from Koin on first use, which is the first share tap that passes the checks in
     * startAction.
     */
    private val viewModel by lazy { GlobalContext.get().get<RealNameViewModel>() }
    private val binding: ShareDialogBinding
    /**
     * Renaming the setter avoids a JVM signature clash with the
     * setListener(IdentifyParentCallback) function below.
     */
    @set:JvmName("listenerValue")
    var listener: IdentifyParentCallback? = null
    var source: String? = null
    var gamePackageName: String? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The layout is inflated with attachToRoot false and then added by hand; binding must be
        // assigned before the animation starts and the click listeners are set.
        LayoutInflater.from(context).inflate(R.layout.dialog_real_name_share_common, this, false)
            .also { addView(it) }.apply {
                binding = ShareDialogBinding.bind(this)
                binding.clDialog.startAnimation(showAnim)
                setListener()
            }
    }

    private fun setListener() {
        binding.llShareQQ.setClickListener { startAction(this, IdentifyParentHelp.SHARE_CHANNEL_QQ) }
        binding.llShareWX.setClickListener { startAction(this, IdentifyParentHelp.SHARE_CHANNEL_WX) }
        binding.ivShareClose.setClickListener { startDismissAnimation() }
    }

    fun setListener(listener: IdentifyParentCallback) {
        this.listener = listener
    }

    private fun getShowAnimation(): TranslateAnimation {
        // Moves from 100 px below its place to its place in 100 ms, at a constant speed.
        return TranslateAnimation(0F, 0F, 100F, 0F).apply {
            interpolator = LinearInterpolator()
            duration = 100
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    private fun getDismissAnimation(): TranslateAnimation {
        // The reverse of the show animation: from its place to 100 px lower in 100 ms.
        return TranslateAnimation(0F, 0F, 0F, 100F).apply {
            interpolator = LinearInterpolator()
            duration = 100
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // If the view was already detached, listener is null and nothing is called.
                    listener?.dismissProgress()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    fun startDismissAnimation() {
        binding.clDialog.startAnimation(dismissAnim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing it here means a dismiss animation that ends after detach does not reach a stale
        // callback.
        listener = null
    }

    /**
     * The weak reference lets the view be collected while the share-card coroutine is still
     * running.
     */
    class ShareViewHolder(shareView: ShareView) {
        val shareViewRef = WeakReference(shareView)
    }

    companion object {
        private fun startAction(v: ShareView, type: String) {
            val source = v.source
            if (source != null) {
                val packageName = v.gamePackageName
                // Source "normal" proceeds even with no package name; any other non-null source
                // needs one, so "game" with a null package does nothing.
                if (TextUtils.equals(source, "normal") || packageName != null) {
                    // The coroutine runs in the view model's scope, so it is not cancelled when
                    // this view detaches.
                    v.viewModel.viewModelScope.launch {
                        v.viewModel.createShareCard(packageName, type, source, ShareViewHolder(v))
                    }
                }
            }
        }
    }
}
