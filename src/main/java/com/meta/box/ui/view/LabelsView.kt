package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Shows a list of texts as labels that wrap onto new lines, as wide as the view allows.
 */
class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    fun interface OnLabelClickListener {
        fun onLabelClick(label: TextView, data: Any?, position: Int)
    }

    interface TextProvider<T> {
        fun getText(obj: Any?): String?
    }

    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    private val paddingH = dp(12f)
    private val paddingV = dp(6f)
    private val wordMargin = dp(8f)
    private val lineMargin = dp(8f)

    private var onLabelClickListener: OnLabelClickListener? = null

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /**
     * Replaces all labels; a null list leaves the view empty.
     */
    fun setLabels(labels: List<String>?) {
        removeAllViews()
        labels?.forEachIndexed { index, text ->
            addView(createLabel(text, index))
        }
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener?) {
        onLabelClickListener = listener
    }

    private fun createLabel(text: String, position: Int): TextView {
        val label = TextView(context)
        label.text = text
        label.gravity = Gravity.CENTER
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        label.setPadding(paddingH, paddingV, paddingH, paddingV)
        label.setOnClickListener {
            onLabelClickListener?.onLabelClick(label, text, position)
        }
        return label
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val wraps = lineWidth > 0 && widthMode != MeasureSpec.UNSPECIFIED &&
                lineWidth + wordMargin + childWidth > maxWidth
            if (wraps) {
                totalHeight += lineHeight + lineMargin
                widest = maxOf(widest, lineWidth)
                lineWidth = childWidth
                lineHeight = child.measuredHeight
            } else {
                lineWidth += if (lineWidth > 0) wordMargin + childWidth else childWidth
                lineHeight = maxOf(lineHeight, child.measuredHeight)
            }
        }
        totalHeight += lineHeight
        widest = maxOf(widest, lineWidth)
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + lineMargin
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + wordMargin
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
