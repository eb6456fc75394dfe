/*
 * Reports, computed once on first access, whether the assets root lists auto_test.tag.
 */
package app.startup4

import android.app.Application

class AutoTestDetector(val application: Application) {
    val autoTestFlag by lazy {
        application.assets.list("")?.contains("auto_test.tag") == true
    }
}
