/*
 * Callback that passes each message string unchanged to the fragment's showToast extension.
 */
package app.ralvilia

import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment
import com.meta.box.util.extension.showToast

class ShowMessageHandler(private val fragment: NewPhotoFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showToast(message)
    }
}
