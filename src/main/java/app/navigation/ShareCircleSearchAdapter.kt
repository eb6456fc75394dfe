/*
 * Passes the selected circle's id and name from a (requestKey, bundle) result to the optional
 * callback and ignores the request key.
 */
package app.navigation

import android.os.Bundle

class ShareCircleSearchAdapter(
    val onSearchResult: ((
        selectedId: String?,
        selectedName: String?,
    ) -> Unit)?
) : ((
    String,
    Bundle,
) -> Unit) {
    override fun invoke(
        requestKey: String,
        bundle: Bundle,
    ) {
        // Each value is null when its key is missing; with no callback the result is dropped.
        onSearchResult?.invoke(
            bundle.getString(
                "game_detail_share_circle_search_id"
            ),
            bundle.getString(
                "game_detail_share_circle_search_name"
            )
        )
    }
}
