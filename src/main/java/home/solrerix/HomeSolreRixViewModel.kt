/*
 * Holds paging state for the home content feed and exposes the content list with its load state,
 * plus the author strip, as read-only LiveData.
 */
package home.solrerix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.data.model.home.TsContentInfo
import app.data.api.MetaApiService
import app.result.RecommendState

class HomeSolreRixViewModel(
    val metaRepository: MetaApiService
) : ViewModel() {

    /**
     * Next page to request; refresh resets it to 1 and each successful page raises it by one.
     */
    var pageCount: Int = 1

    val contentResultLiveData =
        MutableLiveData<Pair<RecommendState, List<TsContentInfo>?>>()
    val contentLiveData: LiveData<Pair<RecommendState, List<TsContentInfo>?>> = contentResultLiveData

    val authorsMutable = MutableLiveData<List<DradeTixInfo>>()
    val authors: LiveData<List<DradeTixInfo>> = authorsMutable

}
