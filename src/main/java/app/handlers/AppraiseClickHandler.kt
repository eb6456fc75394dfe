/*
 * Routes an item click to GameAppraiseFragment's author-name handler, passing null and the
 * appraisal at the clicked position, which is read from the AppraiseAdapter held in argument.
 */
package app.handlers

import android.view.View
import app.appraise.AppraiseAdapter
import app.appraise.GameAppraiseFragment
import com.meta.box.data.model.appraise.GameAppraiseData

class AppraiseClickHandler(
    // Selects which listener calls invoke() makes.
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    ) : com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * The adapter parameter is not read, so argument's AppraiseAdapter must hold the same items at
     * pos as the clicked list.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, pos: Int) {
        (receiver as GameAppraiseFragment).onAppraiseAuthorNameClick(
            null,
            (argument as AppraiseAdapter).getItem(pos) as GameAppraiseData
        )
    }

}
