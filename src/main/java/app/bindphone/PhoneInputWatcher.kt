/*
 * Gates the pay button on code length: at least four characters enables it with the
 * bg_corner_ff7210 background. For example, "123" keeps it disabled and "1234" enables it.
 */
package app.bindphone

import app.util6.SimpleTextWatcher
import com.meta.box.R

internal class PhoneInputWatcher(private val dialog: MobilePointsPayDialog) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if ((s?.toString()?.length ?: 0) >= 4) {
            dialog.binding.btnPay.isEnabled = true
            dialog.binding.btnPay.setBackgroundResource(R.drawable.bg_corner_ff7210_s_20)
        } else {
            dialog.binding.btnPay.isEnabled = false
            dialog.binding.btnPay.setBackgroundResource(R.drawable.bg_corner_cccccc_s_20)
        }
    }
}
