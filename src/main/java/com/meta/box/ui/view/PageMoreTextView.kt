/*
 * Shows text capped at a pixel height set by setMaxShowHeight and keeps links clickable. When the
 * text does not fit, it is replaced by its visible part plus an ellipsis and a suffix word. Before
 * each draw, onPreDraw turns the height into a line count and finds where the last kept line ends.
 * findTruncateIndex then says how many characters to drop so the suffix fits, and onPreDraw sets
 * the shortened text. The setText override uses ellipsizeApplied to tell this self-set text from
 * outside text, so only outside text triggers a new truncation, and hasEllipsize reports whether
 * the current text was shortened.
 */
package com.meta.box.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.meta.box.R
import logging.Logger2
import app.util6.SpannableHelper

/**
 * 说明：支持点击事件的TextView，超出最大显示高度时截断并在末尾显示“... 全文”
 */
@SuppressLint("AppCompatCustomView")
class PageMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var needsMeasure = true

    private var ellipsizeApplied = false

    private var ellipsizedLineCount = 0
    /**
     * -1 turns truncation off. onPreDraw acts only when this value is 0 or more.
     */
    private var maxShowHeight = -1

    init {
        movementMethod = LinkMovementMethod()
    }

    val maxHeightParam: Int
        get() = maxShowHeight

    var hasEllipsize = false
        private set

    /**
     * Returns the end offset of the kept prefix. tLine is a 1-based count of lines and contentEnd
     * is the end offset of the last kept line. layout must already exist.
     */
    fun findTruncateIndex(tLine: Int, @IntRange(from = 1) contentEnd: Int): Int {
        val nextChar = contentEnd - 1
        val width =
            paint.measureText("... \u5168\u6587")
        // This is the horizontal space left free after the text of the last kept line.
        val lastLineTextWidth = layout.width - layout.getLineWidth(tLine - 1)
        // 判断换行文字剩余的尺寸是否可以放置省略号
        if (lastLineTextWidth > width) {
            // 最后一行是换行符
            return if (text.subSequence(nextChar, contentEnd).toString() == "\n") {
                nextChar
            } else {
                contentEnd
            }
        }
        // 从换行前一个字符开始截取
        var index = 1
        if (nextChar > 1) {
            var endText = text.subSequence(nextChar, contentEnd).toString()
            // Characters are dropped from the end until their width plus the free space covers the
            // suffix. Example: with 10px free, a 40px suffix and 12px characters, one character
            // gives 22, two give 34 and three give 46, so it returns contentEnd - 3.
            while (paint.measureText(endText) + lastLineTextWidth < width && index < nextChar) {
                index++
                if (index > nextChar) {
                    index = nextChar
                }
                endText = text.subSequence(contentEnd - index, contentEnd).toString()
            }
        }
        // The result is never below 1, so at least one character survives.
        return (contentEnd - index).coerceAtLeast(1)
    }

    override fun onPreDraw(): Boolean {
        val maxLinesChanged = maxLines != ellipsizedLineCount
        // After a truncation, maxLines equals ellipsizedLineCount and needsMeasure is false. Later
        // draws then skip this block until new outside text arrives or maxLines is changed
        // elsewhere.
        val shouldEllipsize = maxLinesChanged || needsMeasure
        val maxHeight = maxHeightParam
        if (maxHeight >= 0 && layout != null && shouldEllipsize) {
            // getLineForVertical is 0-based, so adding 1 turns the line that contains the height
            // into a count of lines.
            val toLine = layout.getLineForVertical(maxHeight) + 1
            ellipsizedLineCount = toLine
            maxLines = toLine.coerceAtLeast(1)
            needsMeasure = false
            kotlin.runCatching {
                var tLine = ellipsizedLineCount
                var lineEnd = layout.getLineEnd(tLine - 1)
                // 最后一字符为 \n 需要在减1
                if (lineEnd > 0 && lineEnd < text.length) {
                    if (text.subSequence(lineEnd - 1, lineEnd)
                            .toString() == "\n" && lineEnd - layout.getLineStart(tLine - 1) <= 1
                    ) {
                        tLine = maxOf(1, tLine - 1)
                        lineEnd = layout.getLineEnd(tLine - 1)
                    }
                    val index = findTruncateIndex(tLine, lineEnd)
                    val builder = SpannableHelper().apply {
                        appendText(text.subSequence(0, index))
                        appendText("...")
                        appendText(" \u5168\u6587")
                        val startColor = ContextCompat.getColor(context,R.color.text_dark_3)
                        appendColor(startColor)
                    }
                    // This is set just before the text is assigned, so the setText override treats
                    // the new text as already truncated.
                    ellipsizeApplied = true
                    text = builder.builder
                }
            }.onFailure {
                Logger2.error("checkcheck_text, $it")
            }
        }
        return super.onPreDraw()
    }

    fun setMaxShowHeight(height: Int) {
        if (maxShowHeight != height) {
            maxShowHeight = height
            // Reassigning the same params requests a new layout, so the new height takes effect.
            val layoutParams = layoutParams as? ViewGroup.LayoutParams
            maxHeight = height
            if (layoutParams != null) {
                setLayoutParams(layoutParams)
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Truncated text set by this view clears needsMeasure and sets hasEllipsize. Any other
        // text sets needsMeasure and clears hasEllipsize.
        needsMeasure = ellipsizeApplied.not()
        hasEllipsize = ellipsizeApplied
        ellipsizeApplied = false
        super.setText(text, type)
    }
}
