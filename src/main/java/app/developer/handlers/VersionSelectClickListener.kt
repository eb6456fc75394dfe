package app.developer.handlers

import android.view.View
import com.meta.box.ui.developer.DeveloperSelectDialog
import com.meta.box.ui.developer.MetaVerseFragment

/**
 * Lists the engine versions the screen loaded ("DEFAULT" first) to pick from; the pick is stored
 * and shown by DevEnvSelectCallback.
 */
class VersionSelectClickListener(private val fragment: MetaVerseFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        DeveloperSelectDialog.show(fragment, null, null, fragment.envNames, false, DevEnvSelectCallback(fragment))
    }
}
