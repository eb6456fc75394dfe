package app.prirenix.main

import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * Callback that applies the header color for the given position.
 */
class PageSelectedObserver(
    private val fragment: PrireNixMainFragment
) : Function1<Int?, Unit> {

    /**
     * A null position throws NullPointerException, so callers must always pass a position.
     */
    override fun invoke(position: Int?) {
        fragment.applyHeaderColor(position!!)
    }
}
