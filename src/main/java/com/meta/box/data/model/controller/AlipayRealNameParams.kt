/*
 * Holds one mutable config id, the params type of both Alipay real-name entries in
 * ControllerConfigResult.
 */
package com.meta.box.data.model.controller

data class AlipayRealNameParams(
    var configId: String,
)
