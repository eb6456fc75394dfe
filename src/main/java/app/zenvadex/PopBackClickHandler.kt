/*
 * Click handler that pops the fragment's navigation back stack, whichever view was clicked.
 */
package app.zenvadex

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment

class PopBackClickHandler(private val fragment: ZenvaDexSpaceFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.findNavController().popBackStack()
    }

}
