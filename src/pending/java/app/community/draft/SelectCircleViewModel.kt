package app.community.draft

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.data.model.community.PrireNixMainResult.PrireNixMainInfo
import app.data.api.MetaApiService
import app.result.RecommendState

class SelectCircleViewModel(
    val repository: MetaApiService,
) : ViewModel() {

    val circleList = MutableLiveData<Pair<RecommendState, List<PrireNixMainInfo>>?>()
    val circleListLiveData = circleList

    val loadedIds = hashSetOf<String>() //用于去重

    var page = 1
}
