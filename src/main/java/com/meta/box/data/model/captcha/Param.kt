/*
 * Captcha parameters, where both the word list and revolveImage may be null.
 */
package com.meta.box.data.model.captcha

data class Param(val words: List<String>?, val revolveImage: String?)
