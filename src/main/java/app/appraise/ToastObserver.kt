/*
 * Shows each received message as a toast through the fragment.
 */
package app.appraise

import com.meta.box.util.extension.showToast

class ToastObserver(
    private val fragment: GameAppraiseFragment
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        fragment.showToast(message)
    }
}
