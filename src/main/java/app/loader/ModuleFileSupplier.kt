/*
 * Supplies the fixed-name file in a directory that HotfixHandler uses for its state.
 */
package app.loader

import java.io.File

class ModuleFileSupplier(private val dir: File) : () -> File {
    override fun invoke(): File {
        return File(dir, "l2t.r5t.t2e")
    }
}
