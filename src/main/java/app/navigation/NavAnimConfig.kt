/*
 * Sets enter and popExit to the bottom slide-in and slide-out animations, and gives exit and
 * popEnter the empty animation.
 */
package app.navigation

import androidx.navigation.AnimBuilder
import com.meta.box.R

object NavAnimConfig : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.apply {
            enter = R.anim.pickerview_slide_in_bottom
            exit = R.anim.empty
            popExit = R.anim.pickerview_slide_out_bottom
            popEnter = R.anim.empty
        }
    }
}
