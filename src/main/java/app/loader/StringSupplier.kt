/*
 * Wraps a VersionNameResolver as () -> String, passing each call through to it.
 */
package app.loader

class StringSupplier(private val supplier: VersionNameResolver) : () -> String {
    override fun invoke(): String {
        return supplier.invoke()
    }
}
