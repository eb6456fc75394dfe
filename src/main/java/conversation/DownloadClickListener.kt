package conversation

import android.view.View
import floatwindow2.FloatViewRegistry

/**
 * Click listener of the float windows outside the app, by kind: 1 closes the downloading card,
 * which stays hidden until a download shows it again.
 */
class DownloadClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            FloatViewRegistry.updateVisibility("DOWNLOADING", false, false)
        }
    }
}
