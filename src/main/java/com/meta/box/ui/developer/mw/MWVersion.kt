/*
 * Holds a version manifest and checks it against an unpacked directory. check() rejects an empty
 * abi or version, a negative ms or an empty plugin list. It also rejects any plugin without files
 * and any listed file that is missing or whose length differs from uncompressedSize.
 */
package com.meta.box.ui.developer.mw

import android.text.TextUtils
import androidx.annotation.Keep
import java.io.File
import logging.Logger2

@Keep
class MWVersion {
    companion object {
        const val TAG = "MWVersion::"
    }

    var abi = ""
    var version = ""
    var ms = 0L
    var encode = true   // 是否编码过
    var plugins = mutableListOf<PluginVersion>()
    var tag = 0

    fun check(versionDir: File): Boolean {
        if (TextUtils.isEmpty(abi)) {
            Logger2.instance.log("$TAG abi err")
            return false
        }

        if (TextUtils.isEmpty(version)) {
            Logger2.instance.log("$TAG version err")
            return false
        }

        if (ms < 0L) {
            Logger2.instance.log("$TAG ms err")
            return false
        }

        if (plugins.isEmpty()) {
            Logger2.instance.log("$TAG plugin isEmpty")
            return false
        }

        // return false exits check() itself from inside forEach, so the first bad plugin or file
        // stops validation and is the only one logged.
        plugins.forEach { plugin ->
            if (plugin.files.isEmpty()) {
                Logger2.instance.log("$TAG plugin files isEmpty")
                return false
            }

            plugin.files.forEach { file ->
                val f = File(versionDir, file.name)
                // Only existence and size are compared; a 1024-byte entry with a 1000-byte file
                // fails, and hash is never read.
                if (!f.exists() || f.length() != file.uncompressedSize) {
                    Logger2.instance.log("$TAG file err ${file.name} ${f.length()} ${file.uncompressedSize}")
                    return false
                }
            }
        }

        return true
    }
}
