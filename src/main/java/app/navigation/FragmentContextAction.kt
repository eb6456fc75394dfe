/*
 * Opens storage settings from the fragment's context, and does nothing while the fragment is
 * detached and its context is null.
 */
package app.navigation

import androidx.fragment.app.Fragment
import app.util6.StorageSettings

class FragmentContextAction(private val fragment: Fragment) : Function0<Unit> {
    override fun invoke() {
        fragment.context?.let { it1 -> StorageSettings.open(it1) }
    }

}
