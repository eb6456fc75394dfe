/*
 * Filter that accepts every File: invoke ignores its argument and returns true.
 */
package app.loader

import java.io.File

internal object AlwaysTrueFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        return true
    }
}
