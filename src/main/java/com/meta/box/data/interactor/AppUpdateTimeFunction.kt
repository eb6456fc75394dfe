/*
 * Supplies this app's own last update time from the package manager as a no-argument Long
 * function, returning 0 when the lookup throws.
 */
package com.meta.box.data.interactor

class AppUpdateTimeFunction(
    private val host: AppContextStore,
) : () -> Long {
    override fun invoke(): Long {
        val context = host.context
        val lastUpdateTime = kotlin.runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        }.getOrDefault(0L)
        return lastUpdateTime
    }
}
