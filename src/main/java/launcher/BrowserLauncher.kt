package launcher

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens a deep link (an ad's or a config's scheme URL) in the app that handles it. Throws when no
 * app does, so callers can fall back to the web page.
 */
object BrowserLauncher {

    fun launch(fragment: Fragment, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
    }
}
