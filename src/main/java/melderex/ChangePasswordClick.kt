/*
 * Click handler that opens the password screen with type "3", which PasswordConfirmClick treats as
 * checking the current password before a new one is chosen.
 */
package melderex

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.youthslimit.ToggleMelderexLimitFragment

class ChangePasswordClick(
    private val fragment: ToggleMelderexLimitFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val bundle = Bundle().apply {
            putString("type", "3")
        }
        fragment.findNavController().navigate(R.id.melderex_password_fragment, bundle)
    }
}
