/*
 * Subclass of BaseException carrying a message and a required non-null cause.
 */
package com.meta.box.util

import app.util6.BaseException

class VirtualCoreCatchError(
    message: String,
    error: Throwable
) : BaseException(message, error)
