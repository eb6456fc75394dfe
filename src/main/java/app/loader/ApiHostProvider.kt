/*
 * Builds an ApiHostStore keyed "api/<moduleName>", backed by "<moduleName>-p.host" under the
 * plugin directory.
 */
package app.loader

import java.io.File

class ApiHostProvider(private val config: HotfixLoader) : () -> ApiHostStore {
    override fun invoke(): ApiHostStore {
        return ApiHostStore(
            "api/" + config.moduleName,
            File(config.getPluginDir(), config.moduleName + "-p.host")
        )
    }
}
