package app.ui.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerControlView

/**
 * The player's settings-popup row click (kind 0 of AdapterClickListener): a piece of the player
 * library's own code, which only the library uses.
 */
class PlayerOptionClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val optionsAdapter = adapter as StyledPlayerControlView.d_2
                val selectedIndex = optionsAdapter.g
                val controlView = optionsAdapter.`this$0`
                // Clicking the row that is already selected skips the call, but the popup is still
                // dismissed.
                if (position != selectedIndex) {
                    StyledPlayerControlView.a(controlView, optionsAdapter.f[position])
                }
                controlView.n0.dismiss()
            }
        }
    }
}
