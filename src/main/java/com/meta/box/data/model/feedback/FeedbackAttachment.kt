/*
 * Pairs a picked local media item with a nullable online URL.
 */
package com.meta.box.data.model.feedback

import com.luck.picture.lib.entity.LocalMedia

data class FeedbackAttachment(
    var localMedia: LocalMedia,
    var onlineUrl: String? = null,
)
