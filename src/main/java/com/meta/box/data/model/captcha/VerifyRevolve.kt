/*
 * Wraps a single theta value that is held as a String, not a number.
 */
package com.meta.box.data.model.captcha

data class VerifyRevolve(val theta: String)
