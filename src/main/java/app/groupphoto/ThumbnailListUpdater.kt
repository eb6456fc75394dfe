/*
 * Replaces the header adapter's contents with an observed member list; the value must be an
 * ArrayList of Member or the cast throws.
 */
package app.groupphoto

import com.meta.box.data.model.editor.family.Member
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment

class ThumbnailListUpdater(private val fragment: GroupPhotoDetailFragment) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val list = value as ArrayList<Member>
        fragment.headerAdapter.setList(list)
    }
}
