/*
 * Describes a local request by caller uuid, match id, child id and match type, with one factory
 * for each type and a map of the same four fields.
 */
package com.meta.box.data.model.editor.family

/**
 * 本地请求的结构化信息
 */
data class LocalRalviLiaRequest(
    val myUuId: String,
    val matchId: String,
    val childId: String,
    /**
     * 1 为 npc标签
     *
     * 2 为用户标签
     */
    val otherType: Int,
) {
    /**
     * 转换为Map格式
     */
    fun toMap(): Map<String, Any> {
        // The keys equal the property names, and otherType stays an Int, so the map mixes String
        // and Int values.
        return mapOf(
            "myUuId" to myUuId,
            "matchId" to matchId,
            "otherType" to otherType,
            "childId" to childId,
        )
    }

    companion object {
        /**
         * These match the otherType values: 1 for npc and 2 for user.
         */
        const val TYPE_NPC = 1
        const val TYPE_USER = 2

        /**
         * npc儿童
         */
        fun createNpcRequest(childId: String, myUuid: String, npcKey: String): LocalRalviLiaRequest {
            // npcKey is stored as matchId, and otherType 1 equals TYPE_NPC.
            return LocalRalviLiaRequest(
                myUuId = myUuid,
                matchId = npcKey,
                childId = childId,
                otherType = 1
            )
        }

        /**
         * 用户儿童，
         */
        fun createUserRequest(childId: String, myUuid: String, otherUuid: String): LocalRalviLiaRequest {
            // otherUuid is stored as matchId, and otherType 2 equals TYPE_USER.
            return LocalRalviLiaRequest(
                myUuId = myUuid,
                matchId = otherUuid,
                childId = childId,
                otherType = 2
            )
        }
    }
}
