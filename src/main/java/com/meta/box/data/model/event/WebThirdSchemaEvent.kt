package com.meta.box.data.model.event

/**
 * 网页第三方跳转web_third_schema
 */
data class WebThirdSchemaEvent(val url: String?)
