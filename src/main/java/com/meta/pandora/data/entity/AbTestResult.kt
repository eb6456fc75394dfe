/*
 * Serializable named experiment result that holds its value as raw JSON, with valueType giving one
 * of the six companion type codes.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AbTestResult(
    val name: String,
    val value: JsonElement,
    val valueType: Int,
) {
    companion object {
        /**
         * Only codes 0 to 5 are named here.
         */
        const val VALUE_TYPE_STRING = 0
        const val VALUE_TYPE_INT = 1
        const val VALUE_TYPE_FLOAT = 2
        const val VALUE_TYPE_DOUBLE = 3
        const val VALUE_TYPE_BOOLEAN = 4
        const val VALUE_TYPE_LONG = 5
    }
}
