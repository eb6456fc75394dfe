package app.util

import app.util4.CommonUtils.Companion.md5Hex

/** File name for a downloaded url: the MD5 of the url, so one url always maps to one file. */
fun String.toFileName(): String = md5Hex(this)
