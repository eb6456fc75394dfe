package launch

import android.content.Context
import app.metaverse.launch.TSLaunchParams

/**
 * Non-suspending step; the implementations shown return Unit or throw on failure.
 */
interface LaunchStep {
    @Throws(Exception::class)
    suspend fun execute(context: Context, tSLaunchParams: TSLaunchParams)
}
