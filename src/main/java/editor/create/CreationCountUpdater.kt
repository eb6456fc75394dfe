/*
 * Shows the total creation count in the header, and hides the count group when the total is zero
 * or negative.
 */
package editor.create

import android.view.View
import com.meta.box.ui.editor.create.EditorCreateFragment

class CreationCountUpdater(val fragment: EditorCreateFragment) : (Int) -> Unit {
    override fun invoke(total: Int) {
        fragment.titleHeaderBinding.tvCreationNum.text = total.toString()
        fragment.titleHeaderBinding.groupCreationNum.visibility =
            if (total > 0) View.VISIBLE else View.GONE
    }
}
