/*
 * Writes the engine status into MetaVerseFragment from a pair whose second value tells whether it
 * is installed, after first clearing the fragment's initialized flag.
 */
package app.developer.handlers

import app.lifecycle5.MetaVerseLoader
import com.meta.box.ui.developer.MetaVerseFragment

class MetaVerseStatusCallback(
    private val fragment: MetaVerseFragment
) : (Pair<*, *>) -> Unit {

    override fun invoke(pair: Pair<*, *>) {
        fragment.initialized.set(false)

        // Requires second to be a non-null Boolean; any other value throws here.
        val isInstalled = pair.second as Boolean

        val statusInfo = if (isInstalled) {
            val loader = MetaVerseLoader
            "状态 : 可用\n内核 : ${loader.version()}\n引擎 : ${loader.getId()}"
        } else {
            "状态 : 不可用\n内核 : --\n引擎 : --"
        }

        fragment.binding.status.text = statusInfo

        // When not installed, the progress bar and its text are left as they were.
        if (isInstalled) {
            fragment.binding.downloadProgress.max = 1
            fragment.binding.downloadProgress.progress = 1
            fragment.binding.tvProgress.text = "100%"
        }
    }
}
