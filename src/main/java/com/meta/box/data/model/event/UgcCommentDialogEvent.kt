/*
 * Pairs a UGC id with a package name string.
 */
package com.meta.box.data.model.event

data class UgcCommentDialogEvent(val ugcId: Long, val pkg: String)
