/*
 * Creates a new XOR Porter-Duff transfer mode on every call.
 */
package app.editor.avatar

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object XferModeSupplier : Function0<PorterDuffXfermode> {
    override fun invoke() = PorterDuffXfermode(PorterDuff.Mode.XOR)
}
