/*
 * Wraps a single Boolean result carried in the data field.
 */
package com.meta.box.data.model.parental

data class ParentalModelEntity(
    val data: Boolean
)
