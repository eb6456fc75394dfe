package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.LabelInfo
import kotlin.math.roundToInt

/**
 * A user's honor label: its icon followed by its name. Showing or hiding it is left to the caller.
 */
class HonorLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val nameView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.HonorLabelView)
        val imageSize = a.getDimensionPixelSize(R.styleable.HonorLabelView_honorImageSize, (16 * density).roundToInt())
        val imgLeftMargin = a.getDimensionPixelSize(R.styleable.HonorLabelView_honorImgLeftMargin, 0)
        val imgRightMargin = a.getDimensionPixelSize(R.styleable.HonorLabelView_honorImgRightMargin, (2 * density).roundToInt())
        val nameColor = a.getColor(
            R.styleable.HonorLabelView_honorNameColor,
            ContextCompat.getColor(context, R.color.color_999999)
        )
        val nameSize = a.getDimension(R.styleable.HonorLabelView_honorNameSize, 10 * resources.displayMetrics.scaledDensity)
        a.recycle()
        addView(iconView, LayoutParams(imageSize, imageSize).apply {
            leftMargin = imgLeftMargin
            rightMargin = imgRightMargin
        })
        nameView.setTextColor(nameColor)
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize)
        nameView.maxLines = 1
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * A null label clears the icon and the name.
     */
    fun bindLabel(glide: RequestManager, labelInfo: LabelInfo?) {
        glide.load(labelInfo?.icon).into(iconView)
        nameView.text = labelInfo?.name ?: ""
    }

    fun bind(glide: RequestManager, labelInfo: LabelInfo?) {
        bindLabel(glide, labelInfo)
    }

    fun setLabel(glide: RequestManager, labelInfo: LabelInfo?) {
        bindLabel(glide, labelInfo)
    }
}
