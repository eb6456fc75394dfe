/*
 * Supplies a fixed accent color, parsed from a hex string on each call.
 */
package app.editor.avatar

import android.graphics.Color

object AccentColorSupplier : Function0<Int> {
    override fun invoke() = Color.parseColor("#FEBB0D")
}
