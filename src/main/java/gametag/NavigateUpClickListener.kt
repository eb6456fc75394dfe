/*
 * Click listener that moves the tag game list fragment's navigation up one step.
 */
package gametag

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.gametag.TagGameListFragment

class NavigateUpClickListener(private val fragment: TagGameListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
