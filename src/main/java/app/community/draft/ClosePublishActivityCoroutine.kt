/*
 * After a two-second delay, finishes the fragment's activity unless it is detached or already
 * finishing.
 */
package app.community.draft

import com.meta.box.ui.community.post.PublishPostFragment
import kotlinx.coroutines.delay

suspend fun closePublishActivity(fragment: PublishPostFragment) {
    delay(2000)
    fragment.activity?.takeIf { !it.isFinishing }?.finish()
}
