/*
 * Holds the state of a group share screen: the platform list, the friend list with check marks,
 * and two callback channels. Server share creation and the jump to post publishing run as separate
 * coroutine classes in viewModelScope, using this model's repository, config and KV store. Oauth
 * results arrive through a listener registered at construction and removed in onCleared. Each
 * result is acted on only while pendingShare is set, and ends in onShareFinished, which clears
 * pendingShare and reports on shareDone.
 */
package app.groupshare

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.oauth.OauthCallback
import app.oauth.OauthManager2
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.data.model.editor.FriendShareItem
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SimpleShareInfo
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class GroupPairShareViewModel(
    friendInteractor: FriendInteractor,
    val metaRepository: MetaApiService,
    private val oauthManager: OauthManager2,
    val metaKV: MetaKVStore
) : ViewModel() {

    val platforms = MutableLiveData<List<SharePlatformInfo>>()

    val friendShareItems = MutableLiveData<List<FriendShareItem>>()

    private val ralviLiaInteractor by lazy { GlobalContext.get().get<RalviLiaInteractor>() }

    /**
     * 创建分享后回调给外部的结果
     */
    val shareResults = LifecycleCallback<((DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>) -> Unit)>()

    /**
     * 分享完成，失败或成功
     */
    val shareDone = LifecycleCallback<((Pair<SharePlatformInfo, Boolean>) -> Unit)>()

    val ttaiInteractor by lazy { GlobalContext.get().get<TTaiInteractor>() }
    /**
     * The oauth listener acts only while this is non-null, and onShareFinished resets it to null,
     * so a later oauth result with nothing pending does nothing.
     */
    var pendingShare: Pair<SharePlatformInfo, SimpleShareInfo>? = null

    private val oauthListener = object : OauthCallback {
        override fun onSuccess(data: OauthResponse) {
            pendingShare?.let {
                onShareFinished(
                    it.first,
                    it.second,
                    true
                )
            }
        }

        override fun onCancel() {
            pendingShare?.let {
                onShareFinished(
                    it.first,
                    it.second,
                    false
                )
            }
        }

        override fun onFailed(message: String?) {
            pendingShare?.let {
                onShareFinished(
                    it.first,
                    it.second,
                    false
                )
            }
        }
    }

    /**
     * The friend list is read once, at construction, and later changes to the interactor's list do
     * not reach friendShareItems. It is sorted by local status first, then by pinyin display name,
     * and a null list gives an empty one.
     */
    init {
        friendShareItems.value = ArrayList(
            friendInteractor.friendListLiveData().value?.sortedWith(
                compareBy<FriendInfo>(
                    FriendLocalStatusMapper,
                    FriendDisplayNameMapper
                )
            )?.map {
                FriendShareItem(it)
            }.orEmpty()
        )

        oauthManager.callback.add(oauthListener)
    }

    override fun onCleared() {
        oauthManager.removeCallback(oauthListener)
        super.onCleared()
    }

    /**
     * A new list is posted so observers fire, but the same FriendShareItem object is flipped in
     * place, so the previous list sees the change too; an out-of-range index throws.
     */
    fun toggleFriendChecked(index: Int) {
        val curList = friendShareItems.value?.toMutableList() ?: mutableListOf()
        val item = curList[index] ?: return
        item.isChecked = !item.isChecked
        curList[index] = item
        friendShareItems.value = curList
    }

    /**
     * Creates the server share record for one platform (CreateShareCoroutine); the result comes
     * back through shareResults. Runs in viewModelScope.
     */
    fun createShare(
        context: Context,
        shareInfo: SharePlatformInfo,
        sceneType: String,
        nickName: String,
        imgUrl: String,
        photoFrom: String
    ) {
        viewModelScope.launch {
            CreateShareCoroutine(sceneType, nickName, imgUrl, photoFrom, this@GroupPairShareViewModel, shareInfo, context).run()
        }
    }

    /**
     * Opens the post publishing screen (GotoPostRuleCoroutine).
     */
    fun gotoPostRule(fragment: Fragment, gameId: String, tags: Array<String>) {
        viewModelScope.launch {
            GotoPostRuleCoroutine(this@GroupPairShareViewModel, fragment, gameId, tags).run()
        }
    }

    /**
     * Clears pendingShare before reporting, then delivers (platform, success) to shareDone
     * listeners on the main thread.
     */
    fun onShareFinished(info: SharePlatformInfo, result: SimpleShareInfo, success: Boolean) {
        pendingShare = null
        shareDone.runOnMainThread {
            invoke(Pair(info, success))
        }
    }

    /**
     * This only ever sets checks: friends whose uuid is not in ids keep their current state, and
     * null ids leave every item as it was while a new list is still posted.
     */
    fun setCheckedFriends(ids: ArrayList<String>?) {
        val curList = friendShareItems.value?.toMutableList() ?: mutableListOf()
        val nList = curList.map { item ->
            if (ids?.contains(item.info.uuid) == true) {
                item.isChecked = true
            }
            item
        }
        friendShareItems.value = nList
    }
}
