/*
 * On a view click, shows the fragment's sort popup anchored at its sort text view, offset by 4 dp
 * and -8 dp converted to pixels.
 */
package app.appraise

import android.view.View

class SortClickHandler(
    private val fragment: GameAppraiseFragment,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.sortPopup.showAnchoredAt(
            fragment.binding.tvSort,
            kotlin.jvm.internal.AppHelpers.dpToPx(4),
            kotlin.jvm.internal.AppHelpers.dpToPx(-8)
        )
    }
}
