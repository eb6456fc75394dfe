/*
 * Navigates to the destination id held by a tapped jump item, using the fragment's NavController,
 * or shows a toast naming the item.
 */
package app.developer.handlers

import androidx.navigation.fragment.findNavController
import com.meta.box.data.model.DeveloperItem
import com.meta.box.data.model.JumpItem
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.util.extension.showToast

// Lambda handler: Jump item click
internal class JumpItemHandler(
    private val item: DeveloperItem,
    private val fragment: DeveloperEnvFragment
) : () -> Unit {

    override fun invoke() {
        val jumpItem = item as JumpItem

        val id = jumpItem.navId

        // An id of 0 or below counts as no destination; any positive id is passed to navigate
        // unchecked.
        if (id > 0) {
            val nav = fragment.findNavController()
            nav.navigate(id)
        } else {
            fragment.showToast("not support for $jumpItem")
        }
    }
}
