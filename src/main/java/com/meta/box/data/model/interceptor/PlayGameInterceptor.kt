/*
 * Wraps an ActionHandler with a mutable priority (default 100) and tag (default empty).
 */
package com.meta.box.data.model.interceptor

import app.interceptor.ActionHandler

data class PlayGameInterceptor(
    val interceptor: ActionHandler,
    var priority: Int = 100,
    var tag: String = ""
)
