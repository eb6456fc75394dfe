/*
 * Forwards an article operation result from a result bundle to the main fragment's tabs. The first
 * tab always gets it, then each tab whose block id matches the result's block id list. A missing
 * result or missing adapter blocks ends the call.
 */
package app.prirenix.main

import android.os.Bundle
import com.meta.box.data.model.community.operate.ArticleOperateResult
import com.meta.box.ui.community.main.PrireNixMainFragment
import logging.Logger2

class ArticleChangeHandler(
    private val fragment: PrireNixMainFragment
) : Function2<String, Bundle, Unit> {

    override fun invoke(key: String, bundle: Bundle) {
        val operateResult = bundle.getParcelable<ArticleOperateResult>("key_article_change") ?: return
        val blocks = fragment.pagerAdapter?.blocks ?: return
        Logger2.instance.log("checkcheck_detail_result $operateResult, $blocks")

        fragment.getTabFragment(0)?.handleOperateResult(operateResult)

        operateResult.blockIdList?.forEach { blockIdStr ->
            val index = blocks.indexOfFirst {
                // Block ids are compared as strings because blockIdList holds strings.
                it.blockId.toString() == blockIdStr
            }
            fragment.getTabFragment(index)?.handleOperateResult(operateResult)
        }
    }
}
