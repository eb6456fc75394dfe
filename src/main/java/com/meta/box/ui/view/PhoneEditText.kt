package com.meta.box.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A phone number input shown as "138 0013 8000"; getPhoneText gives the digits without the spaces.
 */
class PhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var formatting = false

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        // 11 digits and the two spaces between the groups.
        filters = arrayOf(InputFilter.LengthFilter(13))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null) return
                val digits = s.filter { it.isDigit() }.take(11)
                val formatted = buildString {
                    digits.forEachIndexed { index, c ->
                        if (index == 3 || index == 7) append(' ')
                        append(c)
                    }
                }
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                    setSelection(s.length)
                }
            }
        })
    }

    fun getPhoneText(): String {
        return text?.toString()?.replace(" ", "") ?: ""
    }
}
