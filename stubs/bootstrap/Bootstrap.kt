// Stand-in for an outside SDK's start-up entry (bootstrap.Bootstrap), which no registry serves.
// MetaApp.onCreate calls init with the base context and drops anything it throws; this stand-in
// does nothing.
package bootstrap

import android.content.Context

object Bootstrap {
    @JvmStatic
    fun init(context: Context) {}
}
