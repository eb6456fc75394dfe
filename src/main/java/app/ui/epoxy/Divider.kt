/*
 * An Epoxy model for a plain colored line. It creates a full-width View with the given pixel
 * height, then on every bind reapplies the height, background color and side margins.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.Px
import com.meta.box.ui.core.ViewEpoxyModel
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setMarginsPartial

data class Divider(
    @Px
    val height: Int,
    @ColorRes
    val colorRes: Int,
    @Px
    val marginLeft: Int,
    @Px
    val marginRight: Int,
) : ViewEpoxyModel<View>() {

    override fun createView(parent: ViewGroup, context: Context): View {
        return View(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun bindHolder(holder: View): Unit = with(holder) {
        // The height is set again on bind because a recycled view may come from a divider with a
        // different height.
        setHeight(height)
        setBackgroundResource(colorRes)
        setMarginsPartial(marginLeft, null, marginRight, null)
    }

}
