/*
 * Inflates ItemGameCategoryRecentListViewBinding with the given inflater, parent and attach flag;
 * SearchGameAdapter passes it to parent.inflateBinding when it creates rows.
 */
package app.parental

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.ItemGameCategoryRecentListViewBinding

object GameCategoryRecentInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemGameCategoryRecentListViewBinding{
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemGameCategoryRecentListViewBinding = ItemGameCategoryRecentListViewBinding.inflate(inflater, container, attachToParent)
}
