/*
 * Installs two Mavericks globals: a view-model config factory whose debug flag follows the
 * application's FLAG_DEBUGGABLE bit, and a DefaultViewModelDelegateFactory.
 */
package app.startup3

import android.content.pm.ApplicationInfo
import app.startup.StartupProject
import com.airbnb.mvrx.DefaultViewModelDelegateFactory
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory

internal class DebugFlagInitializer(
    private val app: StartupProject,
) : () -> Unit {
    override fun invoke() {
        // A bitwise test on applicationInfo.flags, true only when the manifest's debuggable bit is
        // set.
        val debuggable = (app.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debuggable)
        // An existing DefaultViewModelDelegateFactory is kept; null or any other type is replaced.
        Mavericks.viewModelDelegateFactory =
            Mavericks.viewModelDelegateFactory as? DefaultViewModelDelegateFactory ?: DefaultViewModelDelegateFactory()
    }
}
