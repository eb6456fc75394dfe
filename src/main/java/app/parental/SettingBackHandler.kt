/*
 * A View click callback that navigates up from the parental settings screen; the clicked view is
 * ignored.
 */
package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.parental.ParentalModelSettingFragment

internal class SettingBackHandler(
    private val fragment: ParentalModelSettingFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.findNavController().navigateUp()
    }
}
