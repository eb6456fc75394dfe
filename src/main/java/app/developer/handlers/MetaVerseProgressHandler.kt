/*
 * Marks the fragment initialized and renders the pair's second element, a fraction, into the
 * progress bar scaled to 0–1000 and into the percent label.
 */
package app.developer.handlers

import com.meta.box.ui.developer.MetaVerseFragment

internal class MetaVerseProgressHandler(
    private val fragment: MetaVerseFragment
) : (Pair<*, *>) -> Unit {

    override fun invoke(it: Pair<*, *>) {
        fragment.initialized.set(true)

        fragment.binding.downloadProgress.apply {
            max = 1000
            // Max 1000 keeps tenth-of-a-percent precision: 0.4567 gives progress 456 and the label
            // "45 %", since toInt truncates.
            progress = ((it.second as Number).toFloat() * 1000).toInt()
        }

        val percent = ((it.second as Number).toFloat() * 100).toInt()
        fragment.binding.tvProgress.text = "$percent %"
    }
}
