/*
 * Click handler that runs popupCoroutine in the view lifecycle scope, so the work is cancelled
 * once the fragment's view is destroyed.
 */
package app.prirenix.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.launch

class PopupClickLambda(val fragment: PrireNixMainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            popupCoroutine(fragment)
        }
    }
}
