/*
 * Lists the package names of installed apps that lack the system flag, querying through the
 * RepairCenter application context.
 */
package app.repair

import android.content.Context
import android.content.pm.ApplicationInfo

object InstalledUserPackagesProvider : () -> List<String> {

    override fun invoke(): List<String> {
        val context: Context = RepairCenter.getApplication()
        val res = runCatching {
            val installedPackages = context.packageManager.getInstalledPackages(0)
            installedPackages.filter {
                // A package whose flags include FLAG_SYSTEM gives a nonzero AND result and is
                // dropped.
                it.applicationInfo.flags.and(ApplicationInfo.FLAG_SYSTEM) == 0
            }.map { it.packageName }
        }
        // Any failure during the query yields an empty list instead of an exception.
        return res.getOrElse {
            ArrayList()
        }
    }
}
