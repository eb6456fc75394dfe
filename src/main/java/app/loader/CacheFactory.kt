/*
 * Lazy initializer that builds StartupManager.pluginCache as a HotfixLoader using
 * KernelVersionResolver.
 */
package app.loader

internal object CacheFactory : () -> HotfixLoader {
    override fun invoke(): HotfixLoader {
        return HotfixLoader(KernelVersionResolver)
    }
}
