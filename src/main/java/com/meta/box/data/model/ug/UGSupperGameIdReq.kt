/*
 * Groups six required strings, including channel, imei, oaid and own package name.
 */
package com.meta.box.data.model.ug

data class UGSupperGameIdReq(
    val channel: String,
    val imei: String,
    val oaid: String,
    val onlyId: String,
    val selfPackageName: String,
    val ua: String
)
