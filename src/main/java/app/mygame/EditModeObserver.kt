/*
 * Forwards each edit-mode flag to the fragment, always passing false as the second argument.
 */
package app.mygame

import com.meta.box.ui.mygame.MyGameFragment

class EditModeObserver(
    private val fragment: MyGameFragment
) : (Boolean) -> Unit {

    override fun invoke(isEditMode: Boolean) {
        fragment.setEditMode(isEditMode, false)
    }
}
