/*
 * A settings row that inflates view_setting_line into itself and then styles it from XML
 * attributes through the same public setters that callers use later. The title, description and
 * title-description setters tie each TextView's visibility to whether the new text is non-empty.
 * setSwitchState moves the trailing control from the arrow to the switch. Children are reachable
 * through the public binding and a few getters, so callers can also change them directly.
 */
package com.meta.box.ui.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.viewbinding.SettingItemBinding
import com.meta.box.R
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class SettingLineView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * inflate with a non-null root attaches the layout to this view and returns this view, so the
     * binding is bound on the row itself. It must be declared before init, which reads it.
     */
    var binding: SettingItemBinding =
        SettingItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_setting_line, this))

    init {
        binding.rootView.setBackgroundResource(R.color.white)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingLineView)
            // Unset attributes return null, so the setter is skipped and the layout's own text
            // stays.
            typedArray.getString(R.styleable.SettingLineView_left_title)?.let {
                setTitle(it)
            }
            typedArray.getString(R.styleable.SettingLineView_desc)?.let {
                setDesc(it)
            }
            typedArray.getColor(
                R.styleable.SettingLineView_desc_color,
                ContextCompat.getColor(context, R.color.black_40)
            ).let {
                binding.tvDesc.setTextColor(it)
            }
            typedArray.getColor(
                R.styleable.SettingLineView_title_color,
                ContextCompat.getColor(context, R.color.black_90)
            ).let {
                binding.tvTitle.setTextColor(it)
            }
            // The arrow and divider both default to shown when their attribute is absent.
            typedArray.getBoolean(
                R.styleable.SettingLineView_arrow_visibility,
                true
            ).let {
                setArrowVisibility(it)
            }
            typedArray.getBoolean(
                R.styleable.SettingLineView_divider_visibility,
                true
            ).let {
                setDividerVisibility(it)
            }
            typedArray.recycle()
        }
    }

    fun setDesc(desc: String) {
        binding.tvDesc.setVisibilityAnimatedPartial(desc.isNotEmpty())
        binding.tvDesc.text = desc
    }

    fun getDesc(): String {
        return binding.tvDesc.text.toString()
    }

    fun getDescView(): TextView {
        return binding.tvDesc
    }

    /**
     * Taking the larger of measured and laid-out width gives a value between measure and layout
     * too; for example, measured 120 and width 0 gives 120.
     */
    fun getRightWidth(): Int {
        return Math.max(binding.flRightContainer.measuredWidth, binding.flRightContainer.width)
    }

    fun getSwitch(): Switch {
        return binding.settingSwitch
    }

    fun setSwitchState(isOn: Boolean) {
        binding.ivArrow.gone(true)
        binding.settingSwitch.setVisibilityAnimatedPartial()
        binding.settingSwitch.isChecked = isOn
    }

    fun setTitle(title: String) {
        binding.tvTitle.setVisibilityAnimatedPartial(title.isNotEmpty())
        binding.tvTitle.text = title
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space in the layout.
     */
    fun setArrowVisibility(visibility: Boolean) {
        binding.ivArrow.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    fun setDividerVisibility(visibility: Boolean) {
        binding.vLine.setVisibilityAnimatedPartial(visibility)
    }

    fun setTitleDesc(titleDesc: CharSequence) {
        binding.tvTitleDesc.setVisibilityAnimatedPartial(titleDesc.isNotEmpty())
        binding.tvTitleDesc.text = titleDesc
        // LinkMovementMethod lets clickable spans in a Spanned titleDesc respond to taps; plain
        // strings are unaffected.
        binding.tvTitleDesc.movementMethod = LinkMovementMethod.getInstance()
    }
}
