/*
 * Passes its stored bundle to whichever callback it is given.
 */
package app.editor

import android.os.Bundle

class MainThreadBundleAction(val bundle: Bundle) : (((Bundle) -> Unit) -> Unit) {
    override fun invoke(callback: (Bundle) -> Unit) {
        callback.invoke(bundle)
    }

}
