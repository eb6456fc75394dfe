/*
 * Callback for an image save: true shows the success toast on the fragment, and false shows the
 * failure toast.
 */
package app.groupphoto

import com.meta.box.R
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment
import com.meta.box.util.extension.showToastRes

class SaveImageResultHandler(private val fragment: GroupPhotoDetailFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            fragment.showToastRes(R.string.image_detail_save_success)
        } else {
            fragment.showToastRes(R.string.image_detail_save_failed)
        }
    }
}
