/*
 * Subscription outcome; timeMillis defaults to the wall-clock time when the object is built.
 */
package com.meta.box.data.model.choice

data class SubscribeResult(
    val phoneNum: String? = null,
    val timeMillis: Long = System.currentTimeMillis()
)
