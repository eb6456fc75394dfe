/*
 * Carries a relation type with a rollId and a list of nullable target ids.
 */
package com.meta.box.biz.friend.model

data class RelationResult(
    val rollId: Long?,
    val targetIds: List<String?>?,
    val relationType: String?
)
