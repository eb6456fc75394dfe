/*
 * Video block data with url, cover and size (defaulting to -1), typed "video".
 */
package com.meta.box.ui.view.richeditor.model

data class VideoBean(
    var url: String?,
    var cover: String?,
    var width: Int? = -1,
    var height: Int? = -1
): IBlockImageSpanObtainObject {
    override fun getType() = "video"
}
