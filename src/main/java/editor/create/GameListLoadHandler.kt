/*
 * A null list means the load failed. Whether a failure replaces the page with a full error state
 * or only toasts depends on whether the adapter already holds items.
 */
package editor.create

import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.editor.FormworkList
import com.meta.box.ui.view.LoadingView

/**
 * 模板列表加载结果回调：结束刷新；有数据时展示列表；无数据时若列表为空则按网络状态显示加载失败或无网络，否则提示失败
 */
class GameListLoadHandler(
    private val viewModel: EditorCreateTemplateFragment,
) : (List<FormworkList.Formwork>?) -> Unit {

    override fun invoke(list: List<FormworkList.Formwork>?) {
        viewModel.binding.refreshLayout.finishRefresh()
        if (list != null) {
            viewModel.binding.loadingView.hide()
            // setList replaces the adapter's whole contents with the new page.
            viewModel.adapter.setList(list)
        } else {
            if (viewModel.adapter.data.isEmpty()) {
                if (AppContext.isNetworkAvailable()) {
                    LoadingView.showLoadingFailed(viewModel.binding.loadingView)
                } else {
                    viewModel.binding.loadingView.showNoNetwork()
                }
            } else {
                // Items already shown stay visible on failure; only a toast reports it.
                viewModel.binding.loadingView.hide()
                ToastUtil2.showToastRes(R.string.common_failed)
            }
        }
    }
}
