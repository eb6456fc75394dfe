/*
 * Click handler that empties the phone number field of the bind-phone binding.
 */
package app.account

import android.view.View
import app.viewbinding.BindPhoneBinding

class ClearTextClickListener(
    private val binding: BindPhoneBinding,
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.phoneInput.setText(null)
    }

}
