/*
 * Subclass of BaseException that passes a message and optional cause straight through.
 */
package com.meta.box.util

import app.util6.BaseException

class DownloadCalriVioError(
    message: String,
    e: Throwable?
) : BaseException(message, e)
