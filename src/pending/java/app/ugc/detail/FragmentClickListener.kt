/*
 * Handles a click on the UGC detail screen by branching on the progress button's state. At state 6
 * it logs a login-expand event, flags the fragment to start the game and calls the view model's
 * startGame. In any other state it logs a detail-expand event with the navigation show parameters
 * and opens the editor.
 */
package app.ugc.detail

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.lifecycle5.MetaVerseLoader
import com.meta.box.ui.detail.ugc.UgcDetailFragment

private class FragmentClickListener(private val fragment: UgcDetailFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val binding = fragment.binding

        if (binding.progressButton.state == 6) {
            EventTracker.trackWithPairs(
                EventCatalog.UGC_EXPAND_LOGIN,
                Pair("mwid", MetaVerseLoader.id)
            )
            fragment.needStartGame = true

            fragment.viewModel.startGame()
        } else {
            val navArgs = fragment.navArgs
            val params = navArgs.showParams
            // A null paramExtra is sent as an empty string; the other show parameters are passed
            // as they are.
            EventTracker.trackWithPairs(
                EventCatalog.UGC_EXPAND_DETAIL,
                Pair("ugcid", fragment.ugcId),
                Pair("parentid", fragment.parentId),
                Pair("show_categoryid", params.categoryID),
                Pair("show_param1", params.param1),
                Pair("show_param2", params.param2),
                Pair("show_source", params.source),
                Pair("show_paramextra", params.paramExtra ?: "")
            )

            UgcDetailFragment.openEditor(fragment)
        }

    }
}
