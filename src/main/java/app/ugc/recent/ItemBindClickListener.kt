/*
 * Click callback that passes the model's recent-play info to its onClick.
 */
package app.ugc.recent

import android.view.View

internal class ItemBindClickListener(private val item: UgcRecentPlayItem) : (View) -> Unit {
    override fun invoke(view: View) {
        item.onClick(item.item)
    }
}
