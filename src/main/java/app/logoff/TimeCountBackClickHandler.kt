/*
 * A back click on the time-count screen navigates up; the clicked view is not used.
 */
package app.logoff

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.logoff.LogoffTimeCountFragment

class TimeCountBackClickHandler(private val fragment: LogoffTimeCountFragment) : (View) -> Unit {
    override fun invoke(v: View) { fragment.findNavController().navigateUp() }
}
