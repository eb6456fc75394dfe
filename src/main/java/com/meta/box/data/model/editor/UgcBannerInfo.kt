/*
 * Banner entry whose type string decides the jump target; for videos, width versus height chooses
 * landscape or portrait.
 */
package com.meta.box.data.model.editor

data class UgcBannerInfo(
    val type: String?,
    val showImage: String?,// url
    val width: Int,
    val height: Int,
    val linkUrl: String?,
    val name: String?,//标题文案
    val videoHeadImage: String?,// 用于没有showImage的视频封面
) {
    companion object {
        const val JUMP_INNER_VIDEO_TYPE = "video"
        const val JUMP_INNER_WEB_TYPE = "inner_link"
        const val JUMP_OUTER_WEB_TYPE = "outer_link"
    }

    val isJumpInnerVideo: Boolean
        get() = type == JUMP_INNER_VIDEO_TYPE

    /**
     * Only a video type counts; for example, 1920x1080 is landscape.
     */
    val isLandscapeVideo: Boolean
        get() = isJumpInnerVideo && width > height

    /**
     * Equal sides, such as 720x720, count as portrait.
     */
    val isPortraitVideo: Boolean
        get() = isJumpInnerVideo && width <= height

    val isJumpInnerWeb: Boolean
        get() = type == JUMP_INNER_WEB_TYPE

    val isJumpOuterWeb: Boolean
        get() = type == JUMP_OUTER_WEB_TYPE
}
