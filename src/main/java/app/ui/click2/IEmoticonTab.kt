package app.ui.click2

import android.content.Context
import android.view.View

/**
 * One tab of the emoji panel: its page and its tab icon.
 */
interface IEmoticonTab {
    /** The tab's page; [layoutId] is the item layout of its grid, or null for the default one. */
    fun createView(context: Context, layoutId: Int?): View

    /** The tab's icon, or null for none. */
    fun iconUrl(context: Context): String?

    /** The tab was selected in the panel. */
    fun onTabSelected()
}
