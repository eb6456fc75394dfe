/*
 * Developer item of type Jump holding a name and an Android resource id.
 */
package com.meta.box.data.model

import androidx.annotation.IdRes

data class JumpItem(
    val name: String,
    @IdRes val navId: Int
) : DeveloperItem(DevItemType.Jump)
