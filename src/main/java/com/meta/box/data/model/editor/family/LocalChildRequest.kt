/*
 * Request payload pairing my uuid with a match target; the two factories set otherType so callers
 * never pass the raw code, and toMap exposes the fields under their property names.
 */
package com.meta.box.data.model.editor.family

data class LocalChildRequest(
	val myUuId: String,
	val matchId: String,
	//1.代表NPC, 2.代表用户
	val otherType: Int
) {
	fun toMap() = mapOf(
		"myUuId" to myUuId,
		"matchId" to matchId,
		"otherType" to otherType
	)

	companion object {
		private const val TYPE_NPC = 1
		private const val TYPE_USER = 2

		// npcKey goes into matchId with otherType 1.
		fun createNpcRequest(myUuid: String, npcKey: String): LocalChildRequest {
			return LocalChildRequest(
				myUuId = myUuid,
				matchId = npcKey,
				otherType = TYPE_NPC
			)
		}

		fun createUserRequest(myUuid: String, otherUuid: String): LocalChildRequest {
			return LocalChildRequest(
				myUuId = myUuid,
				matchId = otherUuid,
				otherType = TYPE_USER
			)
		}
	}
}
