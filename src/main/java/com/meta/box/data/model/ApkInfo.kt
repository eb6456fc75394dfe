/*
 * Describes one APK with metadata, an ABI set, a local path and a mutable selection flag.
 */
package com.meta.box.data.model

import android.graphics.drawable.Drawable

data class ApkInfo(
    val packageName: String,
    val appName: String,
    val versionName: String,
    val versionCode: Long,
    val icon: Drawable? = null,
    val fileSize: Long,
    val supportAbis: Set<String>,
    var localPath: String,
    var isSelected: Boolean = false,
) {
    /**
     * An empty ABI set counts as supported, so {} gives true, {"armeabi"} gives true and {"x86"}
     * gives false.
     */
    val isSupport32Abi: Boolean
        get() = supportAbis.isEmpty() || supportAbis.contains("armeabi-v7a") || supportAbis.contains(
            "armeabi"
        )

    /**
     * Only arm64-v8a qualifies, though an empty set also yields true.
     */
    val isSupport64Abi: Boolean
        get() = supportAbis.isEmpty() || supportAbis.contains("arm64-v8a")
}
