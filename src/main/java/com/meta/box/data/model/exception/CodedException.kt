/*
 * An exception that carries a numeric Long code alongside an optional message and cause.
 */
package com.meta.box.data.model.exception

class CodedException(val code: Long, message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
