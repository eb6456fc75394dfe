/*
 * Builds a set of absolute path prefixes under the app's data, library, download and external
 * directories and passes it, with the given file type, to the PathKeywordClassifier superclass as
 * its keywords. The set is built once, inside the superclass constructor call, so the paths are
 * fixed when the object is created.
 */
package com.meta.box.app.initialize

import app.fileinfo.BuiltinFileType
import app.fileinfo.PathKeywordClassifier
import java.io.File

internal class AdFileClassifier(
    dataDir: File,
    libDir: File,
    downloadDir: File?,
    externalDir: File?,
    fileClassifyType: BuiltinFileType
) : PathKeywordClassifier(fileClassifyType, buildKeywords(dataDir, libDir, downloadDir, externalDir)) {

    companion object {
        /**
         * Each entry is a directory's absolutePath, then File.separator, then a name. For example,
         * a dataDir of /data/x gives /data/x/app_ad where the separator is /. Since the result is
         * a HashSet, the ksad name listed twice under libDir is stored once, and insertion order
         * is not kept.
         */
        private fun buildKeywords(
            dataDir: File,
            libDir: File,
            downloadDir: File?,
            externalDir: File?
        ): HashSet<String> {
            val separator = File.separator
            val hashSetOf = hashSetOf(
                "${dataDir.absolutePath}${separator}app_ad",
                "${dataDir.absolutePath}${separator}app_e_qq_com",
                "${dataDir.absolutePath}${separator}app_baidu",
                "${dataDir.absolutePath}${separator}app_tt",
                "${dataDir.absolutePath}${separator}app_sodler",
                "${dataDir.absolutePath}${separator}pangle",
                "${dataDir.absolutePath}${separator}ksad",
                "${dataDir.absolutePath}${separator}ks_",
                "${libDir.absolutePath}${separator}.pangle",
                "${libDir.absolutePath}${separator}gdt",
                "${libDir.absolutePath}${separator}ksad",
                "${libDir.absolutePath}${separator}libad",
                "${libDir.absolutePath}${separator}pangle",
                "${libDir.absolutePath}${separator}com_baidu",
                "${libDir.absolutePath}${separator}ksad"
            )
            // A null downloadDir or externalDir adds nothing, so only the dataDir and libDir
            // entries are present in every case.
            downloadDir?.let {
                hashSetOf.addAll(
                    kotlin.collections.hashSetOf(
                        "${it.absolutePath}${separator}.pangle",
                        "${it.absolutePath}${separator}bddownload",
                        "${it.absolutePath}${separator}Download${separator}pangle",
                        "${it.absolutePath}${separator}fastbot",
                        "${it.absolutePath}${separator}ksad",
                        "${it.absolutePath}${separator}kwad",
                        "${it.absolutePath}${separator}TTCache"
                    )
                )
            }
            externalDir?.let {
                hashSetOf.addAll(
                    kotlin.collections.hashSetOf(
                        "${it.absolutePath}${separator}com_qq_e",
                        "${it.absolutePath}${separator}ksad",
                        "${it.absolutePath}${separator}pangle"
                    )
                )
            }
            return hashSetOf
        }
    }
}
