/*
 * Defers one reflective initializer call through InitializeScanner.invokeMethod.
 */
package app.loader

import java.lang.reflect.Method

class InitRunnable(
    private val holder: InitializeScanner,
    private val method: Method
) : (() -> Unit) {

    override fun invoke() {
        // with brings the companion into scope so that its extension can be called on holder.
        with(InitializeScanner) { holder.invokeMethod(method) }
    }
}
