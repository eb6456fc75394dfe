/*
 * Hides the appraise page on a click by telling the fragment's view model the page is no longer
 * visible.
 */
package app.appraise

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * 点击后隐藏评价页
 */
class DismissClickHandler(val fragment: GameAppraiseFragment) : Lambda<Unit>(1),
    Function1<@ParameterName(name = "it") View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.updateAppraisePageVisible(false)
    }
}
