/*
 * Returns the bar's progressAt result for 1.0 on each call.
 */
package app.editor.avatar

import com.meta.box.ui.editor.tab.avatarloading.AvatarLoadingProgressBar

class ProgressBarValueSupplier(private val bar: AvatarLoadingProgressBar) : Function0<Any?> {
    override fun invoke(): Any? {
        return bar.progressAt(1.0f)
    }
}
