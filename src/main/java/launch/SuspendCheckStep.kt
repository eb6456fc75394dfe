package launch

import android.content.Context
import app.metaverse.launch.TSLaunchParams

/**
 * Same signature shape as SuspendLaunchStep; kept separate so a class can implement both.
 */
interface SuspendCheckStep {
    @Throws(Exception::class)
    suspend fun executeSuspend(context: Context, tSLaunchParams: TSLaunchParams)
}
