/*
 * Request data where childImage and childRoleKey may be null and the other fields are required.
 */
package com.meta.box.data.model.editor.family.request

data class ChangeFamilyRequest(
    val childImage: String?,
    val childRoleKey: String?,
    val targetUser: String,
    val targetUserType: String,
    val uuid: String,
)
