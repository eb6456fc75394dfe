/*
 * Mirrors each observed value onto the only-friend switch, and a null value throws
 * NullPointerException.
 */
package app.photo

import com.meta.box.ui.editor.photo.FamilyMainFragment

internal class SwitchCheckedObserver(val fragment: FamilyMainFragment) :
    (Boolean?) -> Unit {
    override fun invoke(checked: Boolean?) {
        fragment.menuBinding.switchOnlyFriendFirst.isChecked = checked!!
    }
}
