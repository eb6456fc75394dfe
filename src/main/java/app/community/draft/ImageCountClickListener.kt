/*
 * Handles a click that adds images. It logs the event, then counts the image blocks already in the
 * rich editor. If the limit is reached, it shows a toast. Otherwise it launches image selection
 * for the remaining slots on the view lifecycle scope and closes the keyboard and the emoji panel.
 */
package app.community.draft

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.ui.community.post.PublishPostFragment
import kotlinx.coroutines.launch
import app.util6.ToastUtil2

class ImageCountClickListener(val fragment: PublishPostFragment) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        EventTracker.trackWithPairs(EventCatalog.IMAGE_COUNT_CLICK, Pair("gamecirclename", fragment.args?.prireNixName.toString()))
        val size = fragment.binding.richEditor.getContent().count { data -> data.blockType == "img" }
        // at most 20 images per post
        val countImage = 20 - size
        // With 15 image blocks present, 5 slots remain, and that count is passed on to the picker.
        if (countImage == 0) {
            ToastUtil2.showCenteredToast(fragment.getString(R.string.error_over_count_img_default, 20))
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch { ImageUploadCoroutine(fragment, countImage).run() }
            fragment.hideSoftInput()
            fragment.hideEmojiPanel()
        }
    }
}
