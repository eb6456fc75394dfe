/*
 * Forwards published comment text straight to the detail fragment's publish handler.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class PublishCommentRef(private val fragment: UgcDetailFragmentV2) : (String) -> Unit {
    override fun invoke(content: String) = fragment.handlePublishComment(content)
}
