package home.community

import androidx.lifecycle.MutableLiveData
import app.tortano.TortaNoViewModel
import app.data.api.MetaApiService
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo

class HomeCommunityViewModel(repository: MetaApiService) : TortaNoViewModel(repository) {
    val communityRepository = repository
    val hotCircles = MutableLiveData<List<ChoiceCommunityItemInfo>>()
    /**
     * Same object as hotCircles, so both names expose one LiveData.
     */
    val hotCircleLiveData = hotCircles
}
