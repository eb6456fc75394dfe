/*
 * Casts each observed value to a GroupPhoto and has the fragment bind its like state; a value of
 * any other type throws.
 */
package app.groupphoto

import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment

class ShowPhotoConsumer(private val fragment: GroupPhotoDetailFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        fragment.bindLikeState(value as GroupPhoto)
    }
}
