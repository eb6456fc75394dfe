/*
 * Captcha challenge data; only param lacks a default, so every caller must pass it, even as null.
 */
package com.meta.box.data.model.captcha

data class CaptchaInfo(
    val image: String = "",
    val param: Param?,
    val random: String = "",
    val token: String = "",
    val type: String = TYPE_WORD
){
    /**
     * type defaults to TYPE_WORD, and TYPE_ROTATE_IMAGE is the other value defined here.
     */
    companion object{
        const val TYPE_ROTATE_IMAGE = "revolve"
        const val TYPE_WORD = "clickWord"
    }
}
