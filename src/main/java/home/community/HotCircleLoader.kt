/*
 * Loads page 1 of hot circles, converts each one to a card item and publishes the list; a failure
 * publishes nothing, and a null result publishes an empty list.
 */
package home.community

import com.meta.box.data.model.home.CommunityCircleApiResult

class HotCircleLoader(private val viewModel: HomeCommunityViewModel) {
    suspend fun load() {
        viewModel.communityRepository.getHotCircles(1).collect {
            if (it.isSuccess) {
                val list = (it.data as CommunityCircleApiResult?)?.dataList?.map { item ->
                    item.covertToCommunityItemInfo()
                }?.toMutableList() ?: arrayListOf()
                viewModel.hotCircles.value = list
            }
        }
    }
}
