package app.parental

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.GameCategoryRecentItemBinding as ItemGameCategoryRecentListViewBinding

/**
 * Game category recent list item inflater
 */
val gameCategoryRecentInflater = { layoutInflater: LayoutInflater, viewGroup: ViewGroup?, booleam: Boolean->
    ItemGameCategoryRecentListViewBinding.inflate(layoutInflater, viewGroup,booleam)
}
