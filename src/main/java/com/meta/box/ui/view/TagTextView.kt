package com.meta.box.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.meta.box.R

/**
 * TextView that paints a rounded rectangle behind its text in tagColor.
 */
class TagTextView : AppCompatTextView {

    private val paint = Paint()

    private var radius = 0f

    val rect = RectF()

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    /**
     * Perform inflation from XML and apply a class-specific base style from a theme attribute. This
     * constructor of View allows subclasses to use their own base style when they are inflating.
     * For example, a Button class's constructor would call this version of the super class
     * constructor and supply `R.attr.buttonStyle` for `defStyleAttr`; this allows
     * the theme's button style to modify all the base view attributes (in particular its background)
     * as well as the Button class's attributes.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        paint.isAntiAlias = true
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TagTextView)
        // try/finally makes sure the typed array is recycled even if reading an attribute throws.
        try {
            // The default colour 0 is fully transparent and the default radius 0 gives square
            // corners, so nothing shows unless tagColor is set.
            paint.color = ta.getColor(R.styleable.TagTextView_tagColor, 0)
            radius = ta.getDimension(R.styleable.TagTextView_tagRadius, 0f)
        } finally {
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The background is drawn before super.onDraw so the text lands on top of it.
        canvas.drawRoundRect(rect, radius, radius, paint)
        super.onDraw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // This calls RectF.set(0, 0, width, height). It is redone on every layout so the tag
        // follows size changes.
        rect[0.0f, 0.0f, width.toFloat()] = height.toFloat()
    }

    class Option {
        // 显示状态
        var visibility = View.VISIBLE

        // 背景颜色
        var color = 0

        // 文字颜色
        var textColor = 0

        // 最大文字数
        var maxLength = 0

        // 文字
        var text = ""

    }

    /**
     * visibility is passed straight to View.visibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    fun setOption(option: Option) {
        this.visibility = option.visibility
        this.paint.color = option.color
        // The filter is set before setText so the text is cut to maxLength. A maxLength of 0
        // leaves the text empty.
        this.filters = arrayOf<android.text.InputFilter>(
            android.text.InputFilter.LengthFilter(
                option.maxLength
            )
        )
        this.setTextColor(option.textColor)
        this.setText(option.text)
        // Redraws so the new paint colour shows, since changing the colour alone does not trigger
        // a draw.
        postInvalidate()
    }
}
