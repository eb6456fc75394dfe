/*
 * A (View) -> Unit callback that moves the password fragment one step up through its
 * NavController.
 */
package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.parental.ParentalModelPasswordFragment

class ParentalPasswordNavigateUp(private val fragment: ParentalModelPasswordFragment) : (View) -> Unit {
    override operator fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
