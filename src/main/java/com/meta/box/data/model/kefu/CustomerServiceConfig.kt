/*
 * Customer-service settings with string defaults and an optional, reassignable list of key-value
 * parameters.
 */
package com.meta.box.data.model.kefu

data class CustomerServiceConfig(
    val privilegedUserTag: String = "0",
    val lastPayTime: String = "无",
    var expandParams: List<CustomerServiceParam>? = null,
)
