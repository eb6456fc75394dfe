/*
 * Holds the state behind the invite dialog: the paged invite list, the toast and copy-result
 * streams, and the pending share. Loading, applying and sharing each launch a helper coroutine in
 * viewModelScope. handleMatchUsers turns one page of match users into invite rows plus a paging
 * state. A share completes through onShareFinished. It is called either directly by
 * ShareResultHandler or by the OAuth callback registered in init, which reads lastShareInfo.
 * onCleared unregisters that callback.
 */
package app.solsanex

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.oauth.OauthCallback
import app.oauth.OauthManager2
import app.result.RecommendState
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.data.model.editor.family.SolsaNexShowInfo
import com.meta.box.data.model.editor.family.FamilyMatchNpc
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SimpleShareInfo
import com.meta.box.util.extension.LifecycleCallback
import com.meta.box.ui.editor.photo.invite.emitNpcList
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.util2.AppUtils.buildPagingState

class ShareViewModel(
    val repository: MetaApiService,
    val metaKV: MetaKVStore,
    val friendInteractor: FriendInteractor,
    val accountInteractor: AccountInteractor,
    val ralviLiaInteractor: RalviLiaInteractor,
    oauthManager: OauthManager2
) : ViewModel() {
    val shareLiveData by lazy { MutableLiveData<Pair<RecommendState, MutableList<SolsaNexShowInfo>>>() }
    /**
     * This is the same LiveData object as shareLiveData. The pair carries the paging state and the
     * accumulated rows.
     */
    val inviteListLiveData = shareLiveData
    val toastMessage = AppraiseLiveData<String>()
    val toastMessageLiveData by lazy { toastMessage }
    val copyResult = AppraiseLiveData<DataResult<Boolean>>()
    val copyResultLiveData by lazy { copyResult }
    /**
     * Holds the keys of rows already emitted in the current paging session. They are used to drop
     * repeats across pages and are cleared on refresh.
     */
    private val sentKeys by lazy { hashSetOf<String>() }
    /**
     * Set by ShareResultHandler before a share starts and cleared by onShareFinished, so each
     * OAuth outcome finishes at most one share.
     */
    var lastShareInfo: Pair<SharePlatformInfo, SimpleShareInfo>? = null
    val shareResultCallback = LifecycleCallback<(DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>) -> Unit>()
    val shareCompleteCallback = LifecycleCallback<(Pair<SharePlatformInfo, Boolean>) -> Unit>()
    private val oauthCallbackManager = oauthManager
    private var oauthCallback: OauthCallback? = null

    init {
        // OAuth success counts as a successful share, while cancel and failure count as
        // unsuccessful. When no share is pending, all three are ignored.
        oauthManager.callback.add(object : OauthCallback {
            override fun onSuccess(response: OauthResponse?) {
                val (item, result) = lastShareInfo ?: return
                onShareFinished(item, result, true)
            }

            override fun onCancel() {
                val (item, result) = lastShareInfo ?: return
                onShareFinished(item, result, false)
            }

            override fun onFailed(msg: String?) {
                val (item, result) = lastShareInfo ?: return
                onShareFinished(item, result, false)
            }
        }.also { oauthCallback = it })
    }

    override fun onCleared() {
        // Removes the exact instance added in init, so the manager no longer calls into this
        // cleared view model.
        oauthCallback?.let { oauthCallbackManager.callback.remove(it) }
        oauthCallback = null
        super.onCleared()
    }

    fun buildNpcInviteList(npcs: List<FamilyMatchNpc>?): MutableList<SolsaNexShowInfo>? {
        // Each NPC becomes a system_role row with a fixed display name and both flags false. A
        // null input list gives null.
        return npcs?.map { npc ->
            SolsaNexShowInfo(
                "system_role",
                npc.key.orEmpty(),
                npc.avatar.orEmpty(),
                "233官方角色",
                null,
                false,
                false
            )
        }?.toMutableList()
    }

    /**
     * NPC invite rows: from the TTai cache, else from the server's TTai config.
     */
    fun getNpcListFlow() = flow { emitNpcList(this@ShareViewModel) }

    fun refresh(friendsMode: Boolean) {
        viewModelScope.launch { RefreshCoroutine(friendsMode, this@ShareViewModel)() }
    }

    fun loadMore() {
        viewModelScope.launch { LoadMoreCoroutine(this@ShareViewModel)() }
    }

    fun applyFamilyMatch(context: Context, targetKey: String) {
        viewModelScope.launch { ApplyFamilyMatchCoroutine(this@ShareViewModel, targetKey, context)() }
    }

    fun applyNpcFamilyMatch(targetKey: String) {
        viewModelScope.launch { ApplyNpcFamilyMatchCoroutine(this@ShareViewModel, targetKey)() }
    }

    fun shareToPlatform(context: Context, info: SharePlatformInfo) {
        viewModelScope.launch { CreateShareCoroutine(this@ShareViewModel, info, "familyGroupPhotoInvite", context)() }
    }

    fun handleMatchUsers(
        isRefresh: Boolean,
        users: DataResult<ArrayList<FamilyMatchUser>>,
        npcList: ArrayList<SolsaNexShowInfo>
    ) {
        // Only users who have already applied or can still apply are kept. The last flag is true
        // once a user can no longer apply.
        val nextList = users.data?.filter { it.isApplied() || it.canApplied() }?.map { user ->
            SolsaNexShowInfo(
                "uuid",
                user.uuid,
                user.bodyImage.orEmpty(),
                user.nickname.orEmpty(),
                null,
                user.isMyFriend(),
                !user.canApplied()
            )
        }?.toMutableList()
        if (isRefresh) sentKeys.clear()
        // Example: 20 users come back, all kept, 7 of them unseen, and sentKeys is non-empty. Then
        // 1 - 7/20 = 0.65, which is at least 0.6, so isEnd is true. With 10 unseen the value is
        // 0.5, so paging continues. Right after a refresh sentKeys is empty, so only the full page
        // size and non-empty lists decide.
        val filterSent = nextList?.filter { it.targetKey !in sentKeys }
        // Paging ends unless a full page came back with enough users not shown before
        val isEnd = !((users.data?.size ?: 0) >= 20
                && !filterSent.isNullOrEmpty() && !nextList.isNullOrEmpty()
                && (sentKeys.size <= 0 || !(1f - filterSent.size.toFloat() / nextList.size >= 0.6f)))
        // Keys are added only after isEnd is computed, so the repeat ratio compares this page
        // against earlier pages only.
        filterSent?.map { it.targetKey.orEmpty() }?.let { sentKeys.addAll(it) }
        // Only unseen rows are appended to the caller's npcList, which then serves as both the
        // success data and the list passed to the paging state.
        filterSent?.let { npcList.addAll(it) }
        // On failure the server message is also posted as a toast.
        val result = if (!users.isSuccess)
            users.message.let { toastMessage.postValue(it); DataResult.error(it) }
        else DataResult.success(npcList, users.message)
        shareLiveData.value = (shareLiveData.value?.second as MutableList<SolsaNexShowInfo>?).buildPagingState(npcList, isRefresh, result, isEnd)
    }

    fun onShareFinished(item: SharePlatformInfo, result: SimpleShareInfo, isSuccess: Boolean) {
        // Cleared first, so a later OAuth callback cannot finish the same share a second time.
        lastShareInfo = null
        // Listeners get only the platform and the success flag; the share info itself is not
        // passed on.
        shareCompleteCallback.runOnMainThread {
            invoke(
                Pair(
                    item,
                    isSuccess
                )
            )
        }
    }
}
