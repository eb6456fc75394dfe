/*
 * Carries one log event: its name, description and parameter string.
 */
package com.meta.biz.mgs.data.model

data class LogBean(
    val event: String,
    val eventDesc: String,
    val param: String
)
