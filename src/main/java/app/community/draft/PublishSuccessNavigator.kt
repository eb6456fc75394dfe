/*
 * On a true result, clears the post content, hides the emoji panel and keyboard, then navigates
 * up; a false result does nothing.
 */
package app.community.draft

import androidx.navigation.fragment.findNavController
import com.meta.box.ui.community.post.PublishPostFragment

class PublishSuccessNavigator(val fragment: PublishPostFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.clearContent()
            fragment.hideEmojiPanel()
            fragment.hideSoftInput()
            fragment.findNavController().navigateUp()
        }
    }
}
