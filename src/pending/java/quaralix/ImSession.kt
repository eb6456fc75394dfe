package quaralix

import app.im.ImHelper

/**
 * The IM session as the main screen sees it: when the main screen comes back while IM is set up
 * but not connected, IM logs in again.
 */
object ImSession {

    fun onResume() {
        ImHelper.report("main_resume")
    }
}
