/*
 * On each scroll, starts ShowHelperButtonsJob once the list is past its header, and otherwise
 * hides the my-game and back-to-top buttons.
 */
package choice

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.util.extension.setVisibilityAnimated
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 首页列表的滚动监听器。
 */
class HomeScrollListener(private val fragment: ChoiceHomeFragment) : RecyclerView.OnScrollListener() {
    /**
     * 参数 dx为x轴移动距离
     * 参数 dy为y轴移动距离
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val headCount = if (fragment.choiceHomeAdapter.hasHeaderLayout()) 1 else 0
        val firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // The position becomes a one-based count. With a header, position 0 gives 1, which is not
        // above headCount, so the buttons hide; position 1 gives 2 and starts the job.
        val visibleItemPos = (firstVisible + 1)
        Timber.d("firstVisible:${visibleItemPos} headCont:${headCount}")
        // An empty list reports -1, which gives 0 and takes the hide path.
        if (visibleItemPos > headCount) {
            // A new coroutine and job start on every scroll callback that passes this check.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                ShowHelperButtonsJob(fragment).showHelperButton()
            }
            return
        }
        if (fragment.binding.btnMyGame.visibility != View.GONE) {
            fragment.binding.btnMyGame.setVisibilityAnimated(false, true)
        }
        if (fragment.binding.btnBackTop.visibility != View.GONE) {
            fragment.binding.btnBackTop.setVisibilityAnimated(false, true)
        }
    }
}
