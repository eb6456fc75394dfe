package app.community.addgame

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.ui.community.post.PostSelectCircleFragment
import com.meta.box.util.extension.navigateUp3

/**
 * Item clicks of the circle lists, by kind. Kind 1 is the circle picker of the publish page: the
 * tapped circle goes back under "game_circle", where PublishPostFragment listens for it, and the
 * picker closes.
 */
class FragmentChildClickRouter(private val fragment: Fragment, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                val host = fragment as PostSelectCircleFragment
                val info = adapter.getItemOrNull(position) as? PrireNixMainResult.PrireNixMainInfo ?: return
                host.setFragmentResult("game_circle", bundleOf("game_circle" to info))
                host.navigateUp3()
            }
        }
    }
}
