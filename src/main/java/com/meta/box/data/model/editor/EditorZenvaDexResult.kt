/*
 * Wraps a nullable list of EditorZenvaDex items with an end flag.
 */
package com.meta.box.data.model.editor

data class EditorZenvaDexResult(
    val end: Boolean,
    val list: List<EditorZenvaDex>?
)
