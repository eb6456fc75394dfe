/*
 * Wraps the generated GameCategoryRecentItemBinding.inflate as a function object with the
 * (inflater, parent, attachToParent) signature, so it can be passed wherever that inflate function
 * type is expected.
 */
package app.parental

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.GameCategoryRecentItemBinding

internal object RecentItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> GameCategoryRecentItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): GameCategoryRecentItemBinding {
        return GameCategoryRecentItemBinding.inflate(inflater, parent, attachToParent)
    }
}
