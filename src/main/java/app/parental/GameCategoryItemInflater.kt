/*
 * Inflates the category item layout and wraps it in a CategoryLockBinding, using the usual
 * inflater, parent, attach shape of a binding factory.
 */
package app.parental

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.CategoryLockBinding
import com.meta.box.R

internal object GameCategoryItemInflater :
    Function3<LayoutInflater, ViewGroup, Boolean, CategoryLockBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): CategoryLockBinding {
        // Inflated detached; it is added to the parent below only on request.
        val view = inflater.inflate(
            R.layout.item_game_category_list_view,
            parent,
            false
        )
        if (attachToParent) {
            parent.addView(view)
        }
        return CategoryLockBinding.bind(view)
    }
}
