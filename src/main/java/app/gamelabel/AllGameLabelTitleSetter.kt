/*
 * Writes each received string into the fragment's title text view.
 */
package app.gamelabel

import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment

class AllGameLabelTitleSetter(private val it: AllGameLabelFragment) : Function1<String, Unit> {
    override fun invoke(title: String) {
        it.binding.tvTitle.text = title
    }
}
