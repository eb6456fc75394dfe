package app.mgs.dialog

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.UGCGameInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Puts one page of the player's UGC games into the card's list: the first page (no last order id,
 * [reportSource] null) replaces the list, later pages are appended. A failed page marks load-more
 * failed; a page shorter than the card's page size ends it.
 */
class LoginDialogAction(
    private val dialog: PlayerInfoCardDialog,
    private val result: DataResult<*>,
    private val reportSource: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = dialog.getAdapter()
        val info = (result as? DataResult.Success<*>)?.data as? UGCGameInfo
        if (info == null) {
            adapter.loadMoreModule.loadMoreFail()
            return
        }
        if (reportSource == null) {
            adapter.setList(info.dataList)
        } else {
            adapter.addData(info.dataList)
        }
        if (info.dataList.size < dialog.maxItemCount) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
