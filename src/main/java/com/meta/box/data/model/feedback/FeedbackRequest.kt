/*
 * Holds one feedback submission: app and device details, optional game context, the chosen problem
 * types, an optional description and contact, and image strings.
 */
package com.meta.box.data.model.feedback

data class FeedbackRequest(
    val appVersionCode: Int,
    val channelId: String,
    val deviceName: String,
    val systemVersion: String,
    val gameId: Long? = null,
    val gameName: String? = null,
    val origin: String? = null,
    val onlyId: String? = null,
    val uuid: String? = null,
    val problemType: List<String>,
    val problemDes: String? = null,
    val contact: String? = null,
    val images: List<String>? = null,
)
