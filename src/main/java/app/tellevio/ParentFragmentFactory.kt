/*
 * Builds a LocalEditorFragment whose arguments set home_page to true and enable_refresh to false,
 * and pass on the fragment's args.source.
 */
package app.tellevio

import androidx.fragment.app.Fragment

import androidx.core.os.bundleOf
import app.editor.published.LocalEditorFragment
import com.meta.box.ui.community.homepage.TelleVioFragment

class ParentFragmentFactory(
    private val fragment: TelleVioFragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        // The source is read on each invocation, so every new fragment gets the current value.
        val parentSource = fragment.args.source
        return LocalEditorFragment().apply {
            arguments = bundleOf("home_page" to true, "enable_refresh" to false, "parent_source" to parentSource)
        }
    }
}
