/*
 * Pairs a publish tab's title with an integer game type.
 */
package com.meta.box.data.model.editor

data class EditorPublishTab(val title: String, val gameType: Int)
