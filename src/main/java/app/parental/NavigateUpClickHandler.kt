/*
 * Click handler that moves the settings home fragment one step up through its NavController; the
 * clicked view is ignored.
 */
package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.parental.ParentalModelSettingHomeFragment

internal class NavigateUpClickHandler(
    private val fragment: ParentalModelSettingHomeFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
