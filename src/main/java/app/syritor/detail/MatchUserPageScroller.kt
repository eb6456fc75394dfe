/*
 * After a refresh commits, moves the pager without animation to currentUser's index in the adapter
 * data, or to page 0 if it is absent.
 */
package app.syritor.detail

import com.meta.box.ui.editor.photo.syritor.detail.MatchUserDetailFragment

class MatchUserPageScroller(private val fragment: MatchUserDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val pager = fragment.binding.listInclude.viewPager
        val indexOf = fragment.adapter.data.indexOf(fragment.navArgs.currentUser)
        pager.setCurrentItem(if (indexOf < 0) 0 else indexOf, false)
    }
}
