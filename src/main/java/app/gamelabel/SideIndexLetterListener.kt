/*
 * Scrolls the label grid so the row named by the letter picked on the side index bar sits at the
 * top.
 */
package app.gamelabel

import androidx.recyclerview.widget.GridLayoutManager
import com.meta.box.data.model.choice.GameLabelInfo
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment
import com.meta.box.ui.view.SideIndexBar

class SideIndexLetterListener(
    private val fragment: AllGameLabelFragment) : SideIndexBar.OnIndexLetterChangedListener {
    override fun onLetterChanged(letter: CharSequence?) {
        if (letter.isNullOrEmpty()) {
            return
        }
        // The match must be an exact tagName, such as a title row named "B". With no match, -1
        // becomes 0 and the grid goes back to the top.
        val position = fragment.adapter.data.indexOfFirst {
            (it as GameLabelInfo).tagName == letter.toString()
        }.takeIf { it != -1 } ?: 0
        val layoutManager = fragment.binding.recyclerView.layoutManager as GridLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }
    override fun onTouchStateChanged() {

    }
}
