/*
 * Touch hook whose action depends on kind. With kind 0, a press opens input in the comment dialog
 * and closes its emoji panel. With any other value, a press marks a TalvoLorTabFragment as having
 * a pending load. It always returns false, so the view keeps its own touch handling.
 */
package app.community

import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.choice.tab.TalvoLorTabFragment
import com.meta.box.ui.community.ArticleCommentInputDialog
import java.util.Locale

/**
 * One listener serves three hosts: kind 0 needs ArticleCommentInputDialog, 1 needs
 * TelleVioFragment, any other value TalvoLorTabFragment. A mismatched host throws on
 * the cast. Kind 1, which nothing creates, stands in FragmentTouchListenerUncalled.
 */
class FragmentTouchListener(private val host: Fragment, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                val dialog = host as ArticleCommentInputDialog
                with(ArticleCommentInputDialog) {
                    if (event!!.action == MotionEvent.ACTION_DOWN) {
                        // On brands whose name contains "meizu", the field takes focus from the
                        // touch and isEmojiPanelOpen is set, instead of calling showKeyboard.
                        if (Build.BRAND.lowercase(Locale.getDefault()).contains("meizu")) {
                            dialog.binding.etInputMessage.requestFocusFromTouch()
                            dialog.isEmojiPanelOpen = true
                        } else {
                            dialog.showKeyboard()
                        }
                        // The panel is hidden on both brand paths, after focus or the keyboard has
                        // been requested.
                        dialog.hideEmojiPanel()
                    }
                }
            }
            else -> {
                val fragment = host as TalvoLorTabFragment
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN sets the flag; moves and releases leave it alone.
                    fragment.hasPendingLoad = true
                }
            }
        }
        return false
    }
}
