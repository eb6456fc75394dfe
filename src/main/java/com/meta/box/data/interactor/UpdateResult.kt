/*
 * Outcome of an update attempt: it carries separate flags and messages for the update and for its
 * patch, plus the update type.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo

data class UpdateResult(
    override val updateInfo: UpdateInfo,
    val succeed: Boolean,
    val msg: String,
    val patchMsg: String,
    val updateType: String,
    val patchSucceed: Boolean
) : PatchItem
