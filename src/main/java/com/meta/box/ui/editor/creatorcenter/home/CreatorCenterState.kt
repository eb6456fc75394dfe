/*
 * Holds the creator center screen state as an immutable Mavericks state; the detail, apply result
 * and content requests start Uninitialized, and applyStatus starts at -1 until a reducer sets it.
 */
package com.meta.box.ui.editor.creatorcenter.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.meta.box.data.model.editor.UgcCreatorApply
import com.meta.box.data.model.editor.UgcCreatorCenter
import com.meta.box.data.model.editor.UgcCreatorContent

data class CreatorCenterState(
    val detail: Async<UgcCreatorCenter> = Uninitialized,
    val applyStatus: Int = -1,
    val applyResult: Async<UgcCreatorApply> = Uninitialized,
    val content: Async<UgcCreatorContent> = Uninitialized
) : MavericksState
