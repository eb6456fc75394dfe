/*
 * Feeds a game-detail welfare screen through four LiveData streams, each carrying the game id or
 * game so observers can match a result to the game shown. notifyGameChanged picks the source. When
 * the welfare toggle is on and the game has welfare but no list yet, it fetches the count and
 * groups from MetaApiService. Otherwise it republishes the welfare info already embedded in the
 * game. receiveWelfare, subscribeGroup and joinWelfare each launch a coroutine that collects a
 * repository flow and publishes the outcome, and each returns the Job so the caller can cancel it.
 */
package app.welfare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import app.util6.AppContext
import app.util6.AppraiseLiveData
import app.viewmodel2.BaseViewModel
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.GameWelfareInfo
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareJoinResult
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GameWelfareViewModelDelegate(
    private val metaRepository: MetaApiService
) : BaseViewModel(), WelfareView {
    /**
     * Each getter exposes its backing mutable stream as read-only LiveData, so only this class
     * writes the values.
     */
    override fun getWelfareProgress(): LiveData<Pair<Long, Int>> = welfareCountLiveData
    private val welfareCountLiveData = MutableLiveData<Pair<Long, Int>>()
    override fun getWelfareGroups(): LiveData<Triple<Long, List<WelfareGroupInfo>, LoadType>> = welfareListLiveData
    private val welfareListLiveData = MutableLiveData<Triple<Long, List<WelfareGroupInfo>, LoadType>>()
    override fun getWelfareJoinResult(): LiveData<WelfareJoinResult> = joinResultLiveData
    private val joinResultLiveData = AppraiseLiveData<WelfareJoinResult>()
    override fun getSubscribeResult(): LiveData<Triple<Boolean, MetaAppInfoEntity, WelfareInfo>> = captchaLiveData
    private val captchaLiveData = AppraiseLiveData<Triple<Boolean, MetaAppInfoEntity, WelfareInfo>>()

    override fun notifyGameChanged(metaAppInfoEntity: MetaAppInfoEntity?) {
        if (PandoraToggle.isOpenGameWelfare) {
            // The fetch path runs only when welfare exists but its list is still null. A null
            // entity, an already loaded list or a disabled toggle falls through to the
            // embedded-data branch below.
            if (metaAppInfoEntity?.hasWelfare() == true && metaAppInfoEntity.gameAdditionInfo?.welfareInfo?.welfareList == null) {
                // Without an initialized app context, the network is skipped and the screen gets a
                // zero count and an empty Fail list for this game id.
                if (AppContext.initialized()) {
                    scope.launch {
                        metaRepository.getWelfareCount(metaAppInfoEntity.id).collect {
                            // A failed result and a successful one with null data both publish 0.
                            // For example, success with null data gives Pair(id, 0).
                            val count = if (it.isSuccess) it.data ?: 0 else 0
                            welfareCountLiveData.value = Pair(metaAppInfoEntity.id, count)
                        }
                    }
                    // This call is independent of the count request launched above, so the count
                    // and the group list may arrive in either order.
                    joinWelfare(metaAppInfoEntity)
                } else {
                    welfareCountLiveData.value = Pair(metaAppInfoEntity.id, 0)
                    welfareListLiveData.value =
                        Triple(metaAppInfoEntity.id, arrayListOf(), LoadType.Fail)
                }
                // Returning here keeps the embedded-data branch from overwriting the values just
                // set or about to be fetched.
                return
            }
        }
        metaAppInfoEntity?.let {
            // A game without addition info falls back to a default GameWelfareInfo, so observers
            // still receive a count, a list and a load type.
            val welfareInfo = metaAppInfoEntity.gameAdditionInfo?.welfareInfo ?: GameWelfareInfo()
            welfareCountLiveData.value =
                Pair(it.id, welfareInfo.welfareCount)
            welfareListLiveData.value =
                Triple(
                    it.id,
                    welfareInfo.welfareList ?: arrayListOf(),
                    welfareInfo.loadType
                )
        }
    }

    override fun receiveWelfare(metaAppInfoEntity: MetaAppInfoEntity, welfareInfo: WelfareInfo): Job {
        return scope.launch {
            metaRepository.joinActivity(
                metaAppInfoEntity.id,
                welfareInfo.activityId,
                welfareInfo.verifyToken
            ).collect {
                val resultData = it.data
                // Only success with non-null data counts as joined. Any other outcome posts a
                // result with null data that carries the server message and code.
                if (it.isSuccess && resultData != null) {
                    joinResultLiveData.postValue(
                        WelfareJoinResult(
                            resultData,
                            welfareInfo,
                            metaAppInfoEntity
                        )
                    )
                } else {
                    joinResultLiveData.postValue(
                        WelfareJoinResult(
                            null,
                            welfareInfo,
                            metaAppInfoEntity
                        ).apply {
                            message = it.message
                            code = it.code
                        })
                }
            }
        }
    }

    override fun subscribeGroup(metaAppInfoEntity: MetaAppInfoEntity, welfareInfo: WelfareInfo): Job {
        return scope.launch {
            metaRepository.checkCaptcha(welfareInfo.activityId).collect {
                // A missing captcha flag is reported as false. The game and welfare info are
                // passed along so the observer knows which item the answer belongs to.
                captchaLiveData.postValue(
                    Triple(
                        it.data ?: false,
                        metaAppInfoEntity,
                        welfareInfo
                    )
                )
            }
        }
    }

    override fun joinWelfare(metaAppInfoEntity: MetaAppInfoEntity): Job {
        return scope.launch {
            metaRepository.getWelfareGroups(metaAppInfoEntity.id).collect { result ->
                if (result.isSuccess) {
                    // A null payload becomes an empty list, so a successful empty response still
                    // publishes Refresh rather than Fail.
                    val list = result.data?.toMutableList() ?: arrayListOf()
                    list.forEach { group ->
                        group.activityList?.forEach { info ->
                            if (info.hasGotWelfare()) {
                                info.awardList?.let { awardList ->
                                    if (awardList.isNotEmpty()) {
                                        // For welfare already received, the first award's
                                        // goodsValue is copied onto the activity in place before
                                        // the list is published. Null or empty award lists leave
                                        // it unchanged.
                                        info.goodsValue = awardList[0].goodsValue
                                    }
                                }
                            }
                        }
                    }
                    welfareListLiveData.value =
                        Triple(metaAppInfoEntity.id, list, LoadType.Refresh)
                } else {
                    welfareListLiveData.value =
                        Triple(metaAppInfoEntity.id, arrayListOf(), LoadType.Fail)
                }
            }
        }
    }

}
