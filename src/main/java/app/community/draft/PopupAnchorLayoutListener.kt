/*
 * Shows the fragment's block popup just above an anchor view once that view has been laid out. The
 * listener removes itself on the first layout change, so the popup is shown only once per
 * registration.
 */
package app.community.draft

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.meta.box.ui.community.post.PublishPostFragment

class PopupAnchorLayoutListener(
    val fragment: PublishPostFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        val popupWindow: PopupWindow = fragment.blockPopup
        val context: Context = fragment.requireContext()
        // The popup is shifted right by 16dp and up by the view height plus popupHeight, less
        // 12dp. Example: density 2, view height 100 and popupHeight 80 give y = -100 - 80 + 24 =
        // -156.
        popupWindow.showAsDropDown(
            view,
            (context.resources.displayMetrics.density * 16.0f + 0.5f).toInt(),
            -view.height - fragment.popupHeight + (fragment.requireContext().resources.displayMetrics.let {
                (it.density * 12.0f + 0.5f).toInt()
            }),
            Gravity.TOP
        )
    }
}
