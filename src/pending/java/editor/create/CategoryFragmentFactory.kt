/*
 * Builds a new EditorCreateTemplateFragment on each call and stores the host fragment's navArgs id
 * as its categoryId argument.
 */
package editor.create

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meta.box.ui.editor.create.EditorCreateV2Fragment

class CategoryFragmentFactory(private val fragment: EditorCreateV2Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return EditorCreateTemplateFragment().apply {
            // A capacity of 1 matches the single value stored.
            arguments = Bundle(1).apply {
                putInt("categoryId", fragment.navArgs.id)
            }
        }
    }
}
