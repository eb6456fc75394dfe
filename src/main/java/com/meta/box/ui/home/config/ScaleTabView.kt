/*
 * Inflates a tab layout into this RelativeLayout and sizes its inner container to fit the tab
 * text. updateText shows the string, measures it with a separate TextPaint, and writes the
 * measured width plus padding, and the measured height plus a small margin, into the container's
 * layout params. setTextColor only recolors the text.
 */
package com.meta.box.ui.home.config

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.meta.box.R
import kotlin.jvm.internal.AppHelpers

class ScaleTabView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private lateinit var textView: TextView
    private lateinit var clContainer: ConstraintLayout
    private var textWidth: Int = 0

    // Paint used only to measure the tab text
    private val textPaint by lazy { TextPaint() }

    init {
        // Inflation attaches the layout to this view first, so the lookups below find its
        // children; updateText needs both lateinit fields set.
        LayoutInflater.from(context).inflate(R.layout.view_title_tab, this)

        textView = findViewById(R.id.tabTextView)
        clContainer = findViewById(R.id.cl_parent_title)
    }

    fun updateText(textStr: String, textSizeDp: Int, scaleDp: Float, paddingDp: Int) {
        textView.text = textStr
        // The displayed size comes from scaleDp, while the container is measured at textSizeDp, so
        // the box fits the text at the textSizeDp size.
        textView.textSize = scaleDp
        textPaint.textSize = AppHelpers.dpToPx(textSizeDp).toFloat()
        val textBounds = Rect()
        textPaint.getTextBounds(textStr, 0, textStr.length, textBounds)
        // The padding is doubled before conversion, one share per side: a 100px text with
        // paddingDp 8 gets 100 plus the converted 16.
        textWidth = textBounds.width() + AppHelpers.dpToPx(paddingDp * 2)
        // The cast requires the container's params to be this RelativeLayout's LayoutParams,
        // otherwise it throws; assigning them back requests a new layout.
        val tabNameLayoutParams = (clContainer.layoutParams as LayoutParams).also {
            it.width = textWidth
            it.height = textBounds.height() + AppHelpers.dpToPx(6)
        }
        clContainer.layoutParams = tabNameLayoutParams
    }

    fun setTextColor(@ColorRes colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
