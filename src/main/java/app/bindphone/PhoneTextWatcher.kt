/*
 * Enables the dialog's next button only while the field holds exactly 11 characters, using the
 * same two backgrounds as the dialog's two states.
 */
package app.bindphone

import app.util6.SimpleTextWatcher
import com.meta.box.R

class PhoneTextWatcher(private val page: BindPhoneDialog) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val sourceString = s?.toString()
        // Counts characters, not digits: 10 or 12 characters, or null text, disable the button.
        if (sourceString?.length == 11) {
            page.binding.btnNext.isEnabled = true
            page.binding.btnNext.setBackgroundResource(R.drawable.bg_corner_ff7210_s_20)
        } else {
            page.binding.btnNext.isEnabled = false
            page.binding.btnNext.setBackgroundResource(R.drawable.bg_corner_cccccc_s_20)
        }
    }
}
