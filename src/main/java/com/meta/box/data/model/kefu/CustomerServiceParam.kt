/*
 * One key-value string pair, the element type of CustomerServiceConfig's expandParams list.
 */
package com.meta.box.data.model.kefu

data class CustomerServiceParam(
    val key: String,
    val value: String,
)
