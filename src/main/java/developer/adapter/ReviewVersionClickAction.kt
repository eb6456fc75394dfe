/*
 * Invokes the adapter's onVersionClick with the VersionInfo captured when its row was bound.
 */
package developer.adapter

import android.view.View
import com.meta.box.data.model.VersionInfo

class ReviewVersionClickAction(private val owner: ReviewGameVersionAdapter, private val info: VersionInfo) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onVersionClick.invoke(info)
    }
}
