/*
 * An Epoxy model showing an empty Space of a fixed pixel size, which is set when the view is
 * created and set again on each bind.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.annotation.Px
import com.meta.box.ui.core.ViewEpoxyModel
import com.meta.box.util.extension.setSize

data class Spacer(@Px val width: Int, @Px val height: Int) : ViewEpoxyModel<Space>() {

    override fun createView(parent: ViewGroup, context: Context): Space {
        return Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(this@Spacer.width, this@Spacer.height)
        }
    }

    override fun bindHolder(holder: Space) {
        // Setting the size on bind keeps a reused Space matching this model's width and height.
        holder.setSize(this@Spacer.width, this@Spacer.height)
    }
}
