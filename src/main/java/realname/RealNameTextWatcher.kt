/*
 * A text watcher that refreshes the real-name submit state via RealNameFragment.updateSubmitState
 * after each edit and ignores the other callbacks.
 */
package realname

import android.text.Editable
import android.text.TextWatcher
import com.meta.box.ui.realname.RealNameFragment
import app.viewbinding.RealNameAuthBinding as FragmentRealNameBinding

class RealNameTextWatcher(
    private val fragment: RealNameFragment,
    private val binding: FragmentRealNameBinding
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // This is called once the Editable has changed, so the check reads the final field text.
        RealNameFragment.updateSubmitState(fragment, binding)
    }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
}
