/*
 * Waits 5000 ms, then hides the attention icon; cancelling during the wait leaves it visible.
 */
package app.prirenix.main

import android.view.View
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.delay

 internal suspend fun attentionGuideCoroutine(fragment: PrireNixMainFragment) {
    delay(5000)
    fragment.binding.llAttentionIcon.visibility = View.GONE
}
