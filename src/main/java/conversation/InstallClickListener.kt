package conversation

import android.view.View
import floatwindow2.FloatViewRegistry

/**
 * Click listener of the float windows outside the app, by kind: 2 closes the install-success
 * card.
 */
class InstallClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 2) {
            FloatViewRegistry.updateVisibility("INSTALLING_SUCCESS", false, false)
        }
    }
}
