/*
 * Passes each observed index to the fragment's unread count update, and a null index throws.
 */
package app.photo

import com.meta.box.ui.editor.photo.FamilyMainFragment

internal class PageIndexObserver(val fragment: FamilyMainFragment) :
    (Int?) -> Unit {
    override fun invoke(index: Int?) {
        fragment.updateUnreadCount(index!!)
    }
}
