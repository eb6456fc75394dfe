package launch

import android.content.Context
import app.metaverse.launch.TSLaunchParams

/**
 * A suspending launch step that completes with Unit or throws.
 */
interface SuspendLaunchStep {
    @Throws(Exception::class)
    suspend fun runSuspend(context: Context, tSLaunchParams: TSLaunchParams)
}
