/*
 * Switches one overlay between three states: a looping Lottie loading animation, a no-network
 * screen, and an empty or failed screen with a message and a remote animation. Each show method
 * calls setVisibilityAnimated on this view and calls updateLoadingViews, which toggles the loading
 * text and the Lottie view and starts or cancels its playback. Every show method except
 * showLoading also sets the error block, retry button and description and loads an icon plus a URL
 * animation into ivError. The retry helpers wire the retry button and the error block so that a
 * tap goes back to loading before the caller's reload runs.
 */
package com.meta.box.ui.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimated
import app.util6.AppContext
import app.viewbinding.NetErrorBinding

class LoadingView : ConstraintLayout {
    /**
     * This is 16 sp in pixels, rounded through the +0.5. At scaledDensity 3 it is 48.5. An
     * emptyTextSize attribute replaces it.
     */
    private var emptyTextSize = 16 * context.resources.displayMetrics.scaledDensity + 0.5f
    private var emptyTextColor: Int = ContextCompat.getColor(context, R.color.color_333333)
    /**
     * Assigned in initView, which both constructors call, so any method can use it once the view
     * is constructed.
     */
    lateinit var bind: NetErrorBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflates with this as the root so the layout's views become its children. bind then
        // looks those views up inside this.
        LayoutInflater.from(context).inflate(R.layout.view_loading, this)
        bind = NetErrorBinding.bind(this)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
            emptyTextSize = a.getDimension(R.styleable.LoadingView_emptyTextSize, emptyTextSize)
            emptyTextColor = a.getColor(R.styleable.LoadingView_emptyTextColor, emptyTextColor)
            a.recycle()
        }
        // 消费点击事件
        bind.root.setOnClickListener { }
        // 忽略动画加载失败
        bind.ivError.setFailureListener { }
        // This is true only if both this view and the Lottie view are VISIBLE when the view is
        // built. In that case the loop starts; otherwise any running animation is cancelled.
        val isError = visibility == VISIBLE && bind.lottieLoading.visibility == VISIBLE
        updateLottieAnimation(isError)
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * The retry button and the error block both switch back to loading before running action,
         * so a tap gives feedback before the reload starts.
         */
        fun bindRetryClicks(nd: LoadingView, action: () -> Unit) {
            nd.bind.tvRetry.setClickListener {
                nd.showLoading()
                action()
            }
            nd.bind.llNetError.setClickListener {
                nd.showLoading()
                action()
            }
        }
        /**
         * Shows the failure text with the same fixed empty-state animation URL that showMessage
         * and showEmptyRes use.
         */
        fun showLoadingFailed(loading: LoadingView) {
            loading.showEmpty(
                loading.resources.getString(R.string.loading_failed_click_to_retry),
                "https://assets.example/1687162597630_929.zip"
            )
        }
    }

    /**
     * Shows the failure screen when AppContext reports a connection and the no-network screen
     * otherwise.
     */
    fun showByNetwork() {
        if (AppContext.isNetworkConnected()) {
            showLoadingFailed(this)
        } else {
            showNoNetwork()
        }
    }

    fun showLoadingFailed() = showLoadingFailed(this)

    fun bindRetryClicks(action: () -> Unit) = bindRetryClicks(this, action)

    fun hide() {
        // Hides only the binding root and is a no-op when it is already GONE. The Lottie playback
        // state is left untouched.
        if (bind.root.visibility != GONE) {
            bind.root.visibility = GONE
        }
    }

    /**
     * Unlike bindRetryClicks, this does not switch to loading before block runs.
     */
    fun setRetryClickListener(block: () -> Unit) {
        bind.tvRetry.setClickListener { block() }
    }

    fun setNetErrorClickListener(block: () -> Unit) {
        bind.llNetError.setClickListener { block() }
    }

    /** The text shown under the loading animation. */
    fun setLoadingMessage(msg: String) {
        bind.tvLoading.text = msg
    }

    fun showMessage(msg: String) {
        showEmpty(msg, "https://assets.example/1687162597630_929.zip")
    }

    /**
     * color defaults to DEFAULT_STATE, which is 0, and ColorDrawable(0) draws fully transparent.
     * The background is set after showLoading has run.
     */
    fun showWithBackground(color: Int = DEFAULT_STATE, animation: Boolean = false) {
        showLoading(animation)
        background = ColorDrawable(color)
    }

    /**
     * animation only shows the loading text. The Lottie view is shown and played either way.
     */
    fun showLoading(animation: Boolean = false) {
        setVisibilityAnimated()
        bind.tvRetry.gone(true)
        bind.llNetError.gone(true)
        updateLoadingViews(true, animation)
    }

    /**
      * 没网情况处理
     */
    fun showNoNetwork() {
        setVisibilityAnimated()
        bind.llNetError.setVisibilityAnimated()
        bind.tvRetry.setVisibilityAnimated()
        bind.tvDes.setVisibilityAnimated()
        bind.tvDes.setText(R.string.no_net)
        bind.tvRetry.setText(R.string.reloading)
        // The static icon is loaded first. The URL animation that follows uses the URL as its
        // cache key too, and load failures are swallowed by the listener set in initView.
        Glide.with(this)
            .load(R.drawable.icon_no_network)
            .into(bind.ivError)
        val url = "https://assets.example/1687162669680_288.zip"
        bind.ivError.setAnimationFromUrl(url, url)
        bind.ivError.playAnimation()
        //不展示多余的Loading与多余Loading
        updateLoadingViews(false, false)
    }

    /**
     * Hides the retry button but leaves the visibility of tvDes as it was, changing only its text.
     */
    fun showEmpty(text: String, url: String) {
        setVisibilityAnimated()
        updateLoadingViews(false, false)
        bind.tvRetry.gone(true)
        bind.llNetError.setVisibilityAnimated()
        bind.tvDes.text = text
        Glide.with(this)
            .load(R.drawable.icon_empty)
            .into(bind.ivError)
        bind.ivError.setAnimationFromUrl(url, url)
        bind.ivError.playAnimation()
    }

    /**
     * Follows the same steps as showNoNetwork, using the caller's strings with the empty icon and
     * empty animation.
     */
    fun showEmptyRes(@StringRes textRetry: Int, @StringRes textDes: Int) {
        setVisibilityAnimated()
        bind.llNetError.setVisibilityAnimated()
        bind.tvRetry.setVisibilityAnimated()
        bind.tvDes.setVisibilityAnimated()
        bind.tvDes.setText(textDes)
        bind.tvRetry.setText(textRetry)
        Glide.with(this)
            .load(R.drawable.icon_empty)
            .into(bind.ivError)
        val url = "https://assets.example/1687162597630_929.zip"
        bind.ivError.setAnimationFromUrl(url, url)
        bind.ivError.playAnimation()
        //不展示多余的Loading与多余Loading
        updateLoadingViews(false, false)
    }

    private fun updateLoadingViews(loading: Boolean, animation: Boolean) {
        // The parameters are crossed in meaning: animation controls only the text, while loading
        // controls the Lottie view and its playback.
        bind.tvLoading.visibility = if (animation) VISIBLE else GONE
        bind.lottieLoading.visibility = if (loading) VISIBLE else GONE
        updateLottieAnimation(loading)
    }

    /**
     * playAnimation() is called only when not animating, and cancelAnimation() only when animating, so repeating the same
     * request changes nothing.
     */
    private fun updateLottieAnimation(animation: Boolean) {
        if (animation) {
            if (!bind.lottieLoading.isAnimating) {
                bind.lottieLoading.playAnimation()
            }
        } else if (bind.lottieLoading.isAnimating) {
            bind.lottieLoading.cancelAnimation()
        }
    }
}
