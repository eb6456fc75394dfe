/*
 * A sealed base confines subclasses to this package and module, and each one carries a URL.
 */
package com.meta.box.data.model

sealed class ApiErrorInfo(val url: String)
