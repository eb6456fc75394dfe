/*
 * Carries a comment total with nullable lists of player comments and star-comment strings.
 */
package com.meta.box.data.model.community

data class ArticleCommentData(
    val commentTotal: Long,
    val playerComments: List<PlayerComment>?,
    val starCommentSet: ArrayList<String>?
)
