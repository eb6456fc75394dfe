/*
 * Holds a response with a payload, code, message and request code, all nullable.
 */
package com.meta.box.data.model.pay

data class NotificationGameResult(
    var jsonData: JsonDataBean? = null,
    var code: Int? = null,
    var message: String? = null,
    var requestCode: String? = null
)
