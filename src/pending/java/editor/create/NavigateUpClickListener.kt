/*
 * Click handler that navigates the V2 create fragment up through navigateUp3 and ignores the
 * clicked view.
 */
package editor.create

import android.view.View
import com.meta.box.ui.editor.create.EditorCreateV2Fragment
import com.meta.box.util.extension.navigateUp3

class NavigateUpClickListener(private val fragment: EditorCreateV2Fragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.navigateUp3()
    }
}
