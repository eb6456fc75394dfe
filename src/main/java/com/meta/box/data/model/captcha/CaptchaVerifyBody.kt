/*
 * Verification request with a required token, plus nullable points and a nullable VerifyRevolve.
 */
package com.meta.box.data.model.captcha

data class CaptchaVerifyBody(val points: String?, val token: String, val revolve: VerifyRevolve?)
