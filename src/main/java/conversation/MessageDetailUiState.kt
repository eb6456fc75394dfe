/*
 * Holds the message detail screen state, which the refresh and load-more collectors replace
 * through copy.
 */
package conversation

import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.im.SystemMessage
import com.meta.box.data.model.im.SystemMessageGroup
import com.meta.box.data.model.im.SystemMessageSubGroup

data class MessageDetailUiState(
    val groupId: Int = -1,
    val title: String = "",
    val subGroups: List<Pair<Boolean, SystemMessageSubGroup>>? = null,
    val group: SystemMessageGroup? = null,
    val selectSubGroupKey: String? = null,
    val pageListSource: PagedList<SystemMessage> = PagedList(ArrayList(), ListType.REFRESH, emptyList<SystemMessage>(), ListStatus.LOADING, ""),
    val isLoadMoreEnd: Boolean = false,
    val toastMsg: String = ""
)
