/*
 * Posts a parsed PlazaBannerInfo only for a successful result with a non-null config value;
 * failures and null values leave the LiveData untouched. Whatever gsonSafeParse returns, null
 * included, is posted as is.
 */
package app.editor.tab

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.PlazaBannerInfo
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector

class PlazaBannerCollector(private val viewModel: EditorMainViewModel) : FlowCollector<DataResult<TTaiConfig>> {
    override suspend fun emit(result: DataResult<TTaiConfig>) {
        if (result.isSuccess && result.data?.value != null) {
            viewModel.listLiveDataHolder.value.postValue(
                GsonUtil.gsonSafeParse<PlazaBannerInfo>(result.data?.value)
            )
        }
    }
}
