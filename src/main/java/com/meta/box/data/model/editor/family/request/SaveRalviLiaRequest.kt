/*
 * Request data holding an image URL and a member list. The name defaults to null and the type
 * defaults to "family". Each member needs only memberType, and its other fields default to null.
 */
package com.meta.box.data.model.editor.family.request

data class SaveRalviLiaRequest(
    val imageUrl: String?,
    val memberList: List<SavePhotoMember>,
    val name: String?=null,
    val type: String = "family"
) {
    // 照片的成员信息
    data class SavePhotoMember(
        val memberKey: String? = null,
        val memberType: String,
        val roleKey: String? = null,
        val memberName: String? = null,
        val tag: List<String>? =null
    ) {
        companion object {
            const val REAL_USER = "uuid"// 真实用户
            const val SYSTEM_GENERATE = "system_generate"// 系统生成
            const val SYSTEM_ROLE= "system_role"// 系统角色
        }
    }


}
