package com.meta.box.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.meta.box.R

/**
 * A code input drawn as one box per character; maxLength (6 unless android:maxLength is given)
 * sets the number of boxes. psw_mode 1 covers each typed character with a dot.
 */
class MNPasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Told of every edit, with whether all boxes are filled.
     */
    interface OnTextChangeListener {
        fun onTextChange(text: String, isComplete: Boolean)
    }

    private val maxLength: Int =
        attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6) ?: 6
    private val borderColor: Int
    private val borderSelectedColor: Int
    private val borderWidth: Float
    private val borderRadius: Float
    private val itemMargin: Float
    private val boxBackgroundColor: Int
    private val pswTextColor: Int
    private val coverMode: Boolean
    private val coverCircleColor: Int
    private val coverCircleRadius: Float
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var textChangeListener: OnTextChangeListener? = null
    private var textChangeBlock: ((String) -> Unit)? = null

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.MNPasswordEditText)
        borderColor = a.getColor(
            R.styleable.MNPasswordEditText_psw_border_color,
            ContextCompat.getColor(context, R.color.color_CCCCCC)
        )
        borderSelectedColor = a.getColor(
            R.styleable.MNPasswordEditText_psw_border_selected_color,
            ContextCompat.getColor(context, R.color.color_FF7210)
        )
        borderWidth = a.getDimension(R.styleable.MNPasswordEditText_psw_border_width, density)
        borderRadius = a.getDimension(R.styleable.MNPasswordEditText_psw_border_radius, 4 * density)
        itemMargin = a.getDimension(R.styleable.MNPasswordEditText_psw_item_margin, 8 * density)
        boxBackgroundColor = a.getColor(R.styleable.MNPasswordEditText_psw_background_color, Color.TRANSPARENT)
        pswTextColor = a.getColor(R.styleable.MNPasswordEditText_psw_text_color, currentTextColor)
        coverMode = a.getInt(R.styleable.MNPasswordEditText_psw_mode, 0) == 1
        coverCircleColor = a.getColor(R.styleable.MNPasswordEditText_psw_cover_circle_color, pswTextColor)
        coverCircleRadius = a.getDimension(R.styleable.MNPasswordEditText_psw_cover_circle_radius, 4 * density)
        a.recycle()
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        isCursorVisible = false
        isLongClickable = false
        setTextIsSelectable(false)
        background = null
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        textChangeListener = listener
    }

    fun setOnTextChangeListener(block: (String) -> Unit) {
        textChangeBlock = block
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also called while the EditText is being built, before the listeners exist.
        val value = text?.toString() ?: ""
        textChangeListener?.onTextChange(value, value.length == maxLength)
        textChangeBlock?.invoke(value)
        invalidate()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The caret always stays after the last character.
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) {
            setSelection(length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas) {
        val count = maxLength.coerceAtLeast(1)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val boxWidth = (contentWidth - itemMargin * (count - 1)) / count
        val value = text?.toString() ?: ""
        val half = borderWidth / 2
        for (i in 0 until count) {
            val left = paddingLeft + i * (boxWidth + itemMargin)
            rect.set(left + half, paddingTop + half, left + boxWidth - half, paddingTop + contentHeight - half)
            if (boxBackgroundColor != Color.TRANSPARENT) {
                boxPaint.style = Paint.Style.FILL
                boxPaint.color = boxBackgroundColor
                canvas.drawRoundRect(rect, borderRadius, borderRadius, boxPaint)
            }
            boxPaint.style = Paint.Style.STROKE
            boxPaint.strokeWidth = borderWidth
            // The box that takes the next character is marked while the view has focus.
            boxPaint.color = if (isFocused && i == value.length) borderSelectedColor else borderColor
            canvas.drawRoundRect(rect, borderRadius, borderRadius, boxPaint)
            if (i < value.length) {
                val cx = rect.centerX()
                val cy = rect.centerY()
                if (coverMode) {
                    boxPaint.style = Paint.Style.FILL
                    boxPaint.color = coverCircleColor
                    canvas.drawCircle(cx, cy, coverCircleRadius, boxPaint)
                } else {
                    val textPaint = paint
                    textPaint.color = pswTextColor
                    textPaint.textAlign = Paint.Align.CENTER
                    val metrics = textPaint.fontMetrics
                    canvas.drawText(value[i].toString(), cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint)
                }
            }
        }
    }
}
