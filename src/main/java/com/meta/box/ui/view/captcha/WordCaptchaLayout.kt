/*
 * Hosts a captcha that asks the user to tap words in order. The constructor binds the layout and
 * routes delete, refresh and word-entry events through helper objects that hold this view, and
 * entered words reach callback through WordCaptchaListener. bindCaptchaInfo() builds the prompt
 * from the expected words, gives WordImageView the tap count and the decoded image. resume() shows
 * the loading state and start() hides it. stop() shows success with a sliding flash and pause()
 * shows failure; both reset the word view one second later.
 */
package com.meta.box.ui.view.captcha

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.Callback2
import app.callback.Listener2
import app.callback.WordAnimationEndListener
import app.callback.WordDeleteAction
import app.callback.WordRefreshAction
import app.image.Base64BitmapLoader
import app.viewbinding.CaptchaBinding
import com.meta.box.R
import com.meta.box.data.model.captcha.CaptchaInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

/**
 * 可用来处理文字校验
 */
class WordCaptchaLayout : ConstraintLayout, Callback2 {
    lateinit var binding: CaptchaBinding
    /**
     * Receives the encoded tap points from WordCaptchaListener; while it is null they are dropped.
     */
    var callback: Listener2? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_word_captcha_verify, this, false)
        addView(view)
        binding = CaptchaBinding.bind(view)
        binding.tvDelete.setClickListener(WordDeleteAction(this))
        binding.tvRefresh.setClickListener(WordRefreshAction(this))
        binding.wordView.setWordListener(WordCaptchaListener(this))
    }

    /**
     * Hides rlPbWord and applies the partial animated visibility to tvRefresh. resume() does the
     * reverse.
     */
    override fun start() {
        binding.rlPbWord.gone(true)
        binding.tvRefresh.setVisibilityAnimatedPartial()
    }

    override fun stop() {
        binding.bottomTitle.text = "验证成功"
        binding.bottomTitle.setTextColor(Color.GREEN)
        val wordImageView = binding.wordView
        // Slides viewWordFlash from one own width right to one width left, with no vertical move.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        // WordAnimationEndListener is given the flash view itself, so the end-of-slide handling
        // acts on that view.
        animation.setAnimationListener(
            WordAnimationEndListener(
                wordImageView.binding.viewWordFlash
            )
        )
        animation.duration = 800L
        // The slide is attached to the flash view rather than started by a direct call, and the
        // view is made visible on the next line.
        wordImageView.binding.viewWordFlash.animation = animation
        wordImageView.binding.viewWordFlash.visibility = VISIBLE
        // handler is null while the view is detached, which skips the reset; otherwise dots and
        // points clear 1000 ms later, after the 800 ms slide.
        wordImageView.handler?.postDelayed({
            wordImageView.reset()
        }, 1000L)
    }

    override fun pause() {
        binding.bottomTitle.text = "验证失败"
        binding.bottomTitle.setTextColor(Color.RED)
        // Same delayed reset as stop(), so the red failure text shows for a second before the dots
        // clear.
        binding.wordView.handler?.postDelayed(
            binding.wordView::reset, 1000L
        )
    }

    override fun clear() {
        binding.wordView.reset()
    }

    override fun resume() {
        binding.rlPbWord.setVisibilityAnimatedPartial()
        binding.tvRefresh.gone(true)
        binding.bottomTitle.setTextColor(Color.BLACK)
        binding.bottomTitle.text = "数据加载中......"
    }

    fun bindCaptchaInfo(captchaInfo: CaptchaInfo) {
        // Without a word list nothing is bound and the previous prompt stays.
        val words = captchaInfo.param?.words ?: return
        var wordStr = ""
        var ix = 0
        // Joins the words with commas and no trailing comma: ["a","b","c"] gives "a,b,c".
        for (word in words) {
            ix++
            wordStr += word
            if (ix < words.size) {
                wordStr += ","
            }
        }
        val view = binding.wordView
        view.setVisibilityAnimatedPartial()
        // The word count becomes the number of taps WordImageView accepts before it reports.
        view.setSize(words.size)
        val startStr = "请依次点击【${wordStr}】"
        binding.bottomTitle.text = startStr
        binding.bottomTitle.setTextColor(Color.BLACK)
        // A null decode skips setUp(), so the image and its size are not refreshed.
        Base64BitmapLoader.decodeBitmap(captchaInfo.image)?.let(view::setUp)
    }

    fun setActionCallback(callback: Listener2) {
        this.callback = callback
    }
}
