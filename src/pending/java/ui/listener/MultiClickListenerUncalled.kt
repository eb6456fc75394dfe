package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/*
 * The branch of MultiClickListener that nothing in the app creates (the banner library sets its
 * own item click listener). Kept here, out of the build, so that the used branches of
 * MultiClickListener compile; see README.
 */
class MultiClickListenerUncalled(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            else -> BannerAdapter.a(first as BannerAdapter<*, *>, second as RecyclerView.ViewHolder, view)
        }
    }
}
