/*
 * Creates a new default Paint each time it is invoked.
 */
package app.editor.avatar

import android.graphics.Paint

object PaintSupplier : Function0<Paint> {
    override fun invoke() = Paint()
}
