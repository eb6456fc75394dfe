package com.meta.box.ui.view.richeditor.model

/**
 * State of one block span in the rich editor: the object it shows (image, video, game card) and
 * whether it was restored from a draft rather than added now.
 */
class BlockImageSpanVm(val spanObject: IBlockImageSpanObtainObject) {
    var fromDraft: Boolean = false
}
