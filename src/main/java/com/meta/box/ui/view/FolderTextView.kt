package com.meta.box.ui.view

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.FoldColorSpan
import app.ui.ToggleFoldSpan
import com.meta.box.R

/**
 * A text that shows at most foldLine lines with a tail to unfold it; unfolded, it shows a tail to
 * fold it again when canFoldAgain is set. Tapping the text or the tail flips the state.
 */
class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var folded: Boolean
        private set
    var foldTextColor: Int
    private val foldLine: Int
    private val foldText: String
    private val unFoldText: String
    private val canFoldAgain: Boolean
    private var fullText: CharSequence?
    private var applying = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FolderTextView)
        foldLine = a.getInt(R.styleable.FolderTextView_foldLine, 3)
        foldText = a.getString(R.styleable.FolderTextView_foldText) ?: "收起"
        unFoldText = a.getString(R.styleable.FolderTextView_unFoldText) ?: "展开"
        canFoldAgain = a.getBoolean(R.styleable.FolderTextView_canFoldAgain, true)
        folded = !a.getBoolean(R.styleable.FolderTextView_isExpand, false)
        foldTextColor = a.getColor(
            R.styleable.FolderTextView_tailTextColor,
            ContextCompat.getColor(context, R.color.color_FF7210)
        )
        a.recycle()
        // The text given in XML was set while the TextView was built.
        fullText = text
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!applying) {
            fullText = text
        }
        super.setText(text, type)
        if (!applying) {
            post { render() }
        }
    }

    fun updateFold(folded: Boolean) {
        this.folded = folded
        render()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            post { render() }
        }
    }

    private fun render() {
        val full = fullText ?: return
        val width = width - paddingLeft - paddingRight
        if (width <= 0 || full.isEmpty()) return
        val layout = StaticLayout(
            full, paint, width, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, includeFontPadding
        )
        if (layout.lineCount <= foldLine) {
            apply(full)
            return
        }
        val builder: SpannableStringBuilder
        if (folded) {
            val tail = "…$unFoldText"
            val lastStart = layout.getLineStart(foldLine - 1)
            val lastLine = full.subSequence(lastStart, layout.getLineEnd(foldLine - 1)).toString().trimEnd('\n')
            val room = width - paint.measureText(tail)
            val count = if (room > 0) paint.breakText(lastLine, true, room, null) else 0
            val end = lastStart + count
            builder = SpannableStringBuilder(full.subSequence(0, end))
            builder.setSpan(FoldColorSpan(this), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("…")
            val start = builder.length
            builder.append(unFoldText)
            builder.setSpan(ToggleFoldSpan(this), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            builder = SpannableStringBuilder(full)
            if (canFoldAgain) {
                builder.setSpan(FoldColorSpan(this), 0, full.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val start = builder.length
                builder.append(foldText)
                builder.setSpan(ToggleFoldSpan(this), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        movementMethod = LinkMovementMethod.getInstance()
        apply(builder)
    }

    private fun apply(text: CharSequence) {
        applying = true
        super.setText(text, BufferType.SPANNABLE)
        applying = false
    }
}
