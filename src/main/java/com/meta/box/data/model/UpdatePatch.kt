/*
 * Describes one patch: where to download it, its size and MD5, and the MD5s of the old and new
 * base APK.
 */
package com.meta.box.data.model

import java.io.Serializable

/**
 * Implements java.io.Serializable, so instances can be written with Java object serialization.
 */
data class UpdatePatch(
    val compress: String,
    val differenceType: String,
    val channelInfo: String?,
    val patchMd5: String,
    val patchSize: Long,
    val patchUrl: String,
    val oldBaseApkMd5: String,
    val newBaseApkMd5: String
) : Serializable
