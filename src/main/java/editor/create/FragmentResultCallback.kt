/*
 * Handles a fragment result by launching InitDataColorAction with the result bundle on the
 * fragment's view lifecycle scope once it is resumed; the result key is not used.
 */
package editor.create

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import com.meta.box.ui.editor.create.EditorCreateFragment

class FragmentResultCallback(private val fragment: EditorCreateFragment) :
    Function2<String, Bundle, Unit> {

    override fun invoke(key: String, bundle: Bundle) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed(
            InitDataColorAction(
                bundle,
                fragment,
                null,
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
