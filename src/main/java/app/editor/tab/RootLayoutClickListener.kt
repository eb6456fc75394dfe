package app.editor.tab

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Click on the plaza banner header: opens the plaza game's detail page (StartPlazaCoroutine).
 */
class RootLayoutClickListener(private val fragment: BaseEditorMainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            StartPlazaCoroutine(fragment).invokeSuspend()
        }
    }
}
