/*
 * Maps a process name to a ProcessTag by comparing it with the main process name and a fixed set
 * of suffixes, with OTHER as the fallback. For example, with main process "com.a", "com.a:m" is
 * METAVERSE, "com.a:p12" is VA_P, and "com.a:p" is OTHER because \d+ needs at least one digit.
 */
package com.meta.box.app.initialize

import app.process.DescriptorNode
import java.util.regex.Pattern

class ProcessTypeResolver(
    private val mainProcessName: String,
) : (String) -> DescriptorNode {

    override fun invoke(processName: String): DescriptorNode {
        return when {
            processName == mainProcessName -> ProcessTag.HOST

            processName == "$mainProcessName:m" -> ProcessTag.METAVERSE

            processName == "$mainProcessName:r" -> ProcessTag.MW_RENDER

            processName == "$mainProcessName:x" -> ProcessTag.VA_X

            processName == "$mainProcessName:auto_test" -> ProcessTag.AUTO

            // matches() requires the whole name to fit the pattern, so "com.a:p3x" also falls
            // through to OTHER.
            Pattern.compile("$mainProcessName:p\\d+").matcher(processName).matches() -> {
                ProcessTag.VA_P
            }

            else -> ProcessTag.OTHER
        }
    }
}
