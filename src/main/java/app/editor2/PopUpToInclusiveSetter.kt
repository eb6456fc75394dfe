/*
 * Sets whether the popUpTo destination itself is also removed from the back stack.
 */
package app.editor2

import androidx.navigation.PopUpToBuilder

class PopUpToInclusiveSetter(private val inclusive: Boolean) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = inclusive
    }
}
