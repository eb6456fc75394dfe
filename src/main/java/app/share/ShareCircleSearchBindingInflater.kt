/*
 * Adapts the row binding's inflate to a three-argument function (inflater, parent,
 * attachToParent). inflateBinding uses it to create ShareCircleSearchHolder rows.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.ShareCircleSearchBinding as ItemGameDetailShareCircleSearchBinding

object ShareCircleSearchBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemGameDetailShareCircleSearchBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemGameDetailShareCircleSearchBinding {
        return ItemGameDetailShareCircleSearchBinding.inflate(p1, p2, p3)
    }
}
