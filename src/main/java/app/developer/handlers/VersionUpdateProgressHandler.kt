/*
 * Reports engine update progress: marks the fragment initialized, reveals the update hint with an
 * in-progress message, and maps the fraction to a 0–1000 bar and a truncated percent label.
 */
package app.developer.handlers

import android.view.View
import com.meta.box.ui.developer.MetaVerseFragment

internal class VersionUpdateProgressHandler(
    private val fragment: MetaVerseFragment
) : (Float) -> Unit {

    override fun invoke(it: Float) {
        fragment.initialized.set(true)

        fragment.binding.updateHint.visibility = View.VISIBLE
        fragment.binding.updateHint.text = "新版本引擎正在更新中..."

        fragment.binding.downloadProgress.apply {
            max = 1000
            // Expects a fraction from 0 to 1: 0.999 gives progress 999 and the label "99 %".
            progress = (it * 1000).toInt()
        }

        val percent = (it * 100).toInt()
        fragment.binding.tvProgress.text = "$percent %"
    }
}
