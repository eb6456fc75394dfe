/*
 * Builds a LoaderHandler for the given loader on the main looper, so its messages run on the main
 * thread.
 */
package app.assetpack2

import android.os.Looper

internal class LoaderHandlerFactory(
    private val loader: AssetPackLoader2,
) : () -> LoaderHandler {
    override fun invoke(): LoaderHandler {
        return LoaderHandler(loader, Looper.getMainLooper())
    }
}
