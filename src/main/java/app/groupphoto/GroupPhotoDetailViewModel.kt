/*
 * Holds the state of the group-photo detail screen: the photo being viewed, its member list, and a
 * paged photo list with its load state, all exposed as LiveData. Paging runs through
 * loadMoreGroupPhoto, which sets currentPhoto and pageNum. LoadMoreCollector then writes the
 * merged list into photosData. loadMorePhotoData can only continue after currentPhoto has been
 * set, for example by a refresh.
 */
package app.groupphoto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.data.model.editor.family.Member
import kotlinx.coroutines.launch

class GroupPhotoDetailViewModel(
    val metaRepository: MetaApiService,
    friendInteractor: FriendInteractor
) : ViewModel() {
    // 当前照片
    var currentPhoto: GroupPhoto? = null

    // 群成员列表
    val members = MutableLiveData<ArrayList<Member>>()
    /**
     * The same LiveData instance as members, so both names see the same updates.
     */
    val membersLiveData: MutableLiveData<ArrayList<Member>> = members

    // 页码
    var pageNum = 1
    /**
     * Sent with every page request. It is never changed here.
     */
    val pageSize = 20

    /**
     * 照片列表及加载状态
     * */
    val photosData: MutableLiveData<Pair<RecommendState, List<GroupPhoto>?>> =
        MutableLiveData<Pair<RecommendState, List<GroupPhoto>?>>()
    /**
     * The same instance as photosData. The pair holds the paging state and the accumulated list.
     */
    val photos: MutableLiveData<Pair<RecommendState, List<GroupPhoto>?>> = photosData

    val selectedPhoto = MutableLiveData<GroupPhoto?>()
    val selectedPhotoLiveData: MutableLiveData<GroupPhoto?> = selectedPhoto

    /** Sends the like (true) or unlike (false) request for the photo. */
    fun changeLikeStatus(photoId: String, like: Boolean) {
        viewModelScope.launch(block = ChangeLikeStatusCoroutine(like, this, photoId))
    }

    /** 加载照片的成员 */
    fun getRalviLiaMemberList(photoId: String) {
        viewModelScope.launch {
            // Only a result with non-null data replaces members. A result with null data keeps the
            // previous list.
            metaRepository.getFamilyMemberList(photoId).collect { result ->
                result.data?.let { members.value = it }
            }
        }
    }

    /** 加载更多照片（接着当前照片） */
    fun loadMorePhotoData(type: Int) {
        // With no current photo there is nothing to continue from, so nothing is launched.
        val photo = currentPhoto ?: return
        // refresh is false, so pageNum is increased by one before the request.
        viewModelScope.launch { loadMoreGroupPhoto(photo, false, type) }
    }
}
