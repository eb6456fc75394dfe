package com.meta.box.data.model.editor

/**
 * The local drafts of the create page, each joined with its published game where there is one;
 * [draftInfoInvalid] when the drafts could not be read as they are.
 */
data class EditorCreationCombineResult(
    val list: MutableList<EditorCreationShowInfo>?,
    val draftInfoInvalid: Boolean
)
