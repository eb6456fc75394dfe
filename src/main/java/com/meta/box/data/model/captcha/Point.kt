package com.meta.box.data.model.captcha

/**
 * A tap on the word captcha, in dp from the image's top left; sent to the server as JSON.
 */
data class Point(val x: Double, val y: Double)
