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

    // Index of a group space that a single backspace just removed, or -1.
    private var deletedSpaceAt = -1

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        // 11 digits and the two spaces between the groups.
        filters = arrayOf(InputFilter.LengthFilter(13))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                deletedSpaceAt = if (!formatting && s != null && count == 1 && after == 0 && s[start] == ' ') start else -1
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null) return
                val at = deletedSpaceAt
                deletedSpaceAt = -1
                // Removing a group space also removes the digit in front of it.
                val source: CharSequence = if (at > 0 && at <= s.length) s.removeRange(at - 1, at) else s
                val caretDigits = if (at > 0 && at <= s.length) source.take(at - 1).count { it.isDigit() } else -1
                val digits = source.filter { it.isDigit() }.take(11)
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
                    setSelection(
                        if (caretDigits < 0) s.length
                        else minOf(s.length, caretDigits + (if (caretDigits > 3) 1 else 0) + (if (caretDigits > 7) 1 else 0))
                    )
                }
            }
        })
    }

    fun getPhoneText(): String {
        return text?.toString()?.replace(" ", "") ?: ""
    }
}
