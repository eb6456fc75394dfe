/*
 * An exception whose message is required and non-null, overriding the base class's nullable
 * message property.
 */
package com.meta.box.data.model.exception

class DeviceCompatibilityException(
    override val message: String,
    cause: Throwable? = null
) : Exception(message, cause)
