/*
 * Carries diff data between two MD5-identified versions; generatedTimestamp defaults to
 * construction time in epoch milliseconds.
 */
package com.meta.box.data.model.game

data class CalriVioInfo(
    val newMd5: String,
    val oldMd5: String,
    val md5: String,
    val fileSize: Long,
    val diffUrl: String,
    val compression: String,
    val differenceType: String,
    val pcdnFlag: Int,
    val appInfoEntity: MetaAppInfoEntity? = null,
    val generatedTimestamp: Long = System.currentTimeMillis(),
)
