/*
 * A click handler that ignores the clicked view and calls navigateUp on the fragment's navigation
 * controller.
 */
package lanrirel

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.developer.migrate.MigrateLocalDraftFragment

class NavigateUpClick(private val fragment: MigrateLocalDraftFragment) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        fragment.findNavController().navigateUp()
    }
}
