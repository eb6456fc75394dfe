/*
 * Applies a patch file to src to produce dst and returns whether patching succeeded.
 */
package com.meta.box.function.metaverse

import com.meta.lib.bspatch.BsPatch

// 应用BsPatch补丁
object BsPatchApplier : Function5<String, String, String, String, String, Boolean> {
    override fun invoke(
        src: String,
        dst: String,
        patch: String,
        patchFormat: String,
        compressFormat: String
    ): Boolean {
        // Only bsdiff with bzip2 is handled; any other format pair returns false without touching
        // the files.
        return if (patchFormat == "bsdiff" && compressFormat == "bzip2") {
            (BsPatch.runPatch(src, dst, patch, null, null, null).first)
        } else {
            false
        }
    }
}
