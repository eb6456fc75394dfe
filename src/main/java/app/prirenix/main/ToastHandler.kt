/*
 * Adapts the fragment's toast extension to a function value, showing each given tip as a toast.
 */
package app.prirenix.main

import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.util.extension.showToast

class ToastHandler(private val fragment: PrireNixMainFragment) : Function1<String, Unit> {
    override fun invoke(tip: kotlin.String) : Unit {
        fragment.showToast(tip)
    }
}
