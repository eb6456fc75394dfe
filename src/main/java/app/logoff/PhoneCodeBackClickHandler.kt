/*
 * A back click on the phone-code screen pops it from the navigation back stack; the clicked view
 * is unused.
 */
package app.logoff

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.logoff.LogoffPhoneCodeFragment

class PhoneCodeBackClickHandler(private val fragment: LogoffPhoneCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) { fragment.findNavController().popBackStack() }
}
