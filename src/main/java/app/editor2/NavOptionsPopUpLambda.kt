/*
 * Builds navigation options that pop back to a destination; -1 leaves the back stack untouched.
 */
package app.editor2

import androidx.navigation.NavOptionsBuilder

class NavOptionsPopUpLambda(private val popUpToId: Int, private val inclusive: Boolean) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        if (popUpToId == -1) {
            return
        }
        builder.popUpTo(popUpToId, PopUpToInclusiveSetter(inclusive))
    }
}
