package com.meta.box.ui.view.richeditor.model

/**
 * What a block in the rich editor holds: an image, a video or a game card, told apart by type.
 */
interface IBlockImageSpanObtainObject {
    fun getType(): String
}
