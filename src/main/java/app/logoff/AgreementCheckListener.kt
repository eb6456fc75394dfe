/*
 * Mirrors the agreement checkbox onto the screen: checking it enables the agree text and hides the
 * agree view, and unchecking reverses both.
 */
package app.logoff

import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.meta.box.ui.logoff.LogoffAgreementFragment

class AgreementCheckListener(private val fragment: LogoffAgreementFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.binding.tvLogoffAgreementAgree.isEnabled = isChecked
        fragment.binding.viewLogoffAgreementAgree.isVisible = !isChecked
    }
}
