/*
 * A text watcher that recomputes the submit button state through
 * RealNameFragment.updateSubmitState after every edit; its before-change and on-change callbacks
 * do nothing.
 */
package realname

import android.text.Editable
import android.text.TextWatcher
import com.meta.box.ui.realname.RealNameFragment
import app.viewbinding.RealNameAuthBinding as FragmentRealNameBinding

class RealNameInputWatcher2(
    private val fragment: RealNameFragment,
    private val binding: FragmentRealNameBinding
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // This runs after each change, so the state check sees the field's final text.
        RealNameFragment.updateSubmitState(fragment, binding)
    }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
}
