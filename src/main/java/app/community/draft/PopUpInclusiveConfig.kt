/*
 * Pop-up option that also removes the target destination itself from the back stack.
 */
package app.community.draft

import androidx.navigation.PopUpToBuilder

object PopUpInclusiveConfig : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
