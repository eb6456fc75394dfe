package editor.photogroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util6.AppraiseLiveData
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.data.model.editor.family.Member
import com.meta.box.data.model.editor.family.MemberListInfo
import kotlinx.coroutines.launch

class GroupPhotoViewModel(val metaRepository: MetaApiService) : ViewModel() {
    private val pageSize = 20
    var pageIndex = 1

    /**
     * groupPhotoOutput returns this same object, so the collectors write straight into it.
     */
    val groupPhotoData = MutableLiveData<Pair<RecommendState, List<GroupPhoto>>>()
    val groupPhotoOutput: MutableLiveData<Pair<RecommendState, List<GroupPhoto>>>
        get() = groupPhotoData

    val memberListData = AppraiseLiveData<MemberListInfo>()
    /**
     * Same instance as memberListData, not a copy.
     */
    val memberListOutput = memberListData

    fun loadGroupPhotos(type: Int, refresh: Boolean) {
        viewModelScope.launch {
            // pageIndex moves before the request: refresh resets it to 1, otherwise each call
            // advances one page (1, then 2, 3). The collectors step it back when the request fails.
            if (refresh) {
                pageIndex = 1
            } else {
                ++pageIndex
            }
            val params = HashMap<String, Any>()
            params["needLikeMsg"] = true
            params["needMemberMsg"] = true
            params["pageNum"] = pageIndex
            params["pageSize"] = pageSize
            // Only type 2 uses getGroupPhotoList; every other value goes to getGroupPhotoPage.
            if (type == 2) {
                metaRepository.getGroupPhotoList(params).collect(GroupPhotoListCollector(this@GroupPhotoViewModel, refresh))
            } else {
                metaRepository.getGroupPhotoPage(params).collect(GroupPhotoPageCollector(this@GroupPhotoViewModel, refresh))
            }

        }
    }

    /**
     * Loads the members of the photo's family. The clicked position and view id are echoed into
     * the MemberListInfo so the popup can find its anchor.
     */
    fun loadMemberList(photoId: String, position: Int, viewId: Int, memberList: ArrayList<Member>) {
        viewModelScope.launch {
            familyMemberListCoroutine(photoId, position, viewId, memberList)
        }
    }

    /** Sends the like (true) or unlike (false) request for the photo. */
    fun changeGroupPhotoStatus(photoId: String, like: Boolean) {
        viewModelScope.launch {
            changeLikeStatusCoroutine(like, photoId)
        }
    }
}
