/*
 * Shows four indicator cells over a single text input for a short password. A watcher on the input
 * repaints the cells for the current length, stores the text in password and passes it to
 * inputChangedCallback. The cell drawables default to the black pair and can be replaced through
 * the indicatorNormalBg and indicatorFillBg attributes. The watcher is added in init, re-added on
 * attach and removed on detach. Touching the layout or calling requestInputFocus brings up the
 * keyboard for the input.
 */
package com.meta.box.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.meta.box.R
import com.meta.box.ui.view.richeditor.utils.SoftKeyboardUtil
import app.viewbinding.PasswordInputBinding2

class PasswordLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var inputChangedCallback: ((String) -> Unit)? = null

    var password = ""
        private set

    /**
     * These defaults apply unless the XML attributes override them. They are read before the cells
     * get their first background.
     */
    private var normalBg = R.drawable.melderex_password_black_normal
    private var fillBg = R.drawable.melderex_password_black_fill

    /**
     * One lazily created instance means the remove calls on attach and detach find the same
     * watcher that was added.
     */
    private val textWatcher by lazy { getTextWatcherListener() }

    private lateinit var binding: PasswordInputBinding2

    init {
        isClickable = true
        // The layout is inflated with this view as its parent, so the binding is made on this view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.view_melderex_password_layout, this)
        binding = PasswordInputBinding2.bind(this)
        binding.passwordInput.addTextChangedListener(textWatcher)
        attrs?.also {
            val ta: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PasswordLayout)
            val count = ta.indexCount
            for (i in 0 until count) {
                val index = ta.getIndex(i)
                when (index) {
                    R.styleable.PasswordLayout_indicatorNormalBg -> {
                        normalBg =
                            ta.getResourceId(index, R.drawable.melderex_password_black_normal)
                    }

                    R.styleable.PasswordLayout_indicatorFillBg -> {
                        fillBg = ta.getResourceId(index, R.drawable.melderex_password_black_fill)
                    }
                }
            }
            ta.recycle()
        }
        // This runs after the attributes are read, so an overridden normal drawable shows from the
        // start.
        binding.passwordOne.setBackgroundResource(normalBg)
        binding.passwordTwo.setBackgroundResource(normalBg)
        binding.passwordThree.setBackgroundResource(normalBg)
        binding.passwordFour.setBackgroundResource(normalBg)
    }

    private fun getTextWatcherListener() = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Cell n fills once the length exceeds n-1. Length 2 fills the first two cells and
            // leaves three and four normal. Lengths above 4 fill all four, and password keeps
            // every character.
            binding.passwordOne.setBackgroundResource(if ((sequence?.length ?: 0) > 0)  fillBg else normalBg)
            binding.passwordTwo.setBackgroundResource(if ((sequence?.length ?: 0) > 1)  fillBg else normalBg)
            binding.passwordThree.setBackgroundResource(if ((sequence?.length ?: 0) > 2)  fillBg else normalBg)
            binding.passwordFour.setBackgroundResource(if ((sequence?.length ?: 0) > 3)  fillBg else normalBg)
            password = sequence?.toString() ?: ""
            inputChangedCallback?.invoke(password)
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }

    /**
     * Clearing goes through the watcher, so the cells reset and the callback receives an empty
     * string.
     */
    fun clearInput() {
        binding.passwordInput.setText("")
    }

    fun requestInputFocus() {
        binding.passwordInput.isFocusable = true
        binding.passwordInput.isFocusableInTouchMode = true
        binding.passwordInput.requestFocus()
        // The keyboard is shown 600 ms after the focus request rather than at once.
        Handler().postDelayed({
            SoftKeyboardUtil.showSoftKeyboard(null, binding.passwordInput)
        }, 600)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single registration when init already added the watcher.
        binding.passwordInput.removeTextChangedListener(textWatcher)
        binding.passwordInput.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        binding.passwordInput.removeTextChangedListener(textWatcher)
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // This runs for every touch event, moves included. Because init made the view clickable,
        // super consumes the gesture.
        SoftKeyboardUtil.showSoftKeyboard(null, binding.passwordInput)
        return super.onTouchEvent(event)
    }
}
