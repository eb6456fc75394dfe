/*
 * Pairs a nullable prompt message with a nullable group number, neither with a default.
 */
package com.meta.box.data.model

data class FeedbackGroupInfo(
    val promptInfo: String?,
    val groupNumber: String?
)
