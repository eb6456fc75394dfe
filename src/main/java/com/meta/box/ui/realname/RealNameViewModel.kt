package com.meta.box.ui.realname

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.gametime.DallaVelListener
import app.kv.MetaKVStore

import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle

import compliance.MarketingHelper

import java.io.Serializable
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import realname.RealNameConfigFetch
import realname.RealNameDetailFetch
import realname.ThirdPlatformAuthView

import timber.log.Timber

class RealNameViewModel(
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor,
    private val thirdPlatformAuthViewModelDelegate: ThirdPlatformAuthView
) : ViewModel(), ThirdPlatformAuthView by thirdPlatformAuthViewModelDelegate {

    companion object {
        var isOnline = false
        /**
         * Shared by every instance for the life of the process.
         */
        val configCache = HashMap<String, Boolean>()
    }

    /**
     * Read once per instance; a later binding is not seen by this view model.
     */
    private val mIsBindIdCard by lazy {
        accountInteractor.isIdCardBoundFromCache()
    }
    private val metaKV: MetaKVStore by lazy {
        checkNotNull(KoinHolder.koin) { "KoinApplication has not been started" }.get<MetaKVStore>()
    }
    var controlReason = ""

    suspend fun checkRealName(
        gamePkg: String,
        gameId: String,
        dallaVelListener: DallaVelListener?,
        sender: ((RealNameDisplayBean?, Long?, Int) -> Unit)?
    ): Triple<String, Long, RealNameDisplayBean?> {
        // Falls back to the stored init config while the live data has no value yet.
        val bBitter =
            accountInteractor.bitterSweetConfigLiveData.value?.bitter ?: (accountInteractor.metaKV.accountStore.bitter)
        val bSweet = accountInteractor.isSweetEnabled() &&
                !MarketingHelper.isActive("sweet_configure")
        println("real-name-vm checkRealName")
        Timber.tag("real-name-vm").d("checkRealName gamePkg:$gamePkg gameId:$gameId bBitter:$bBitter bSweet:$bSweet")
        var isOperateInt = 0
        var type = "0"
        // Reset first, because checkOperateType below writes and appends to controlReason.
        controlReason = ""
        if (bBitter) {
            EventTracker.trackEvent(EventCatalog.BITTER_PASS)
            // Bitter sets 1 so the surplus-time check below still runs; sweet leaves 0 and skips
            // it.
            isOperateInt = 1
            type = "1"
            controlReason = "bitter"
            Timber.tag("real-name-vm").d("checkRealName do bBitter")
        } else if (bSweet) {
            EventTracker.trackEvent(EventCatalog.SWEET_PASS)
            type = "1"
            Timber.tag("real-name-vm").d("checkRealName not bSweet")
        } else {
            val showDialog = dallaVelListener != null
            dallaVelListener?.show()
            // 1.请求游戏类型
            isOperateInt = checkOperateType(gamePkg, gameId, showDialog)
            when (isOperateInt) {
                1, 2 -> type = if (accountInteractor.isSweetEnabled()) {
                    "1,2"
                } else {
                    "2"
                }
                3 -> type = if (accountInteractor.isSweetEnabled()) {
                    "1,3"
                } else {
                    "3"
                }
                else -> type = "0"
            }
            Timber.tag("real-name-vm").d("checkRealName isOperate=${isOperateInt != 0} OperateInt=$isOperateInt")
        }
        // A reason like "online_game,banpkglist" yields two events; an empty reason still yields
        // one event with reason "".
        controlReason.split(",").forEach {
            EventTracker.trackWithPairs(
                EventCatalog.REAL_NAME_CHECK_REASON, "reason" to it
            )
        }
        var realNameTime = 0L
        var realNameModel: RealNameDisplayBean? = null
        if (isOperateInt != 0) {
            // 3.check是否实名认证
            val result = metaRepository.getRealNameSurplusGameTime(gameId.toLong(), gamePkg)
            Timber.tag("real-name-vm").i("checkRealName 3.result time $result")
            if (result.isSuccess) {
                realNameModel = RealNameDisplayBean.obtain(result.data)
            } else if (!mIsBindIdCard) {
                realNameModel = RealNameDisplayBean.obtain()
            }
            // Read even when the request failed; absent data counts as 0 ms.
            realNameTime = result.data?.surplusGameTime ?: 0L
            Timber.tag("real-name-vm").i("checkRealName 3.result time $realNameModel")
            realNameModel?.controlReason = controlReason
            EventTracker.trackWithPairs(
                EventCatalog.REAL_NAME_CHECK_REASON, "reason" to (realNameModel?.type ?: "")
            )
            // Skin VIP is fetched only for a "realname_popup" response, and before compliance is
            // set on the model.
            if ((result.data?.popup == "realname_popup") && !PandoraToggle.isRealNameNotRewardMember) {
                handleSkinVip(realNameModel, gameId)
            }
            realNameModel?.compliance = type
        }
        // No model means either no control applied or a failed check for a bound user; both, like
        // "no_popup", skip the popup.
        val needQuit = (realNameModel == null || realNameModel.popup == "no_popup")
        if (needQuit) {
            EventTracker.trackWithMap(
                EventCatalog.PLAY_GAME_START_TIMING,
                mapOf("gameid" to gameId.toLong(), "packagename" to gamePkg)
            )
            val context: Context =
                checkNotNull(KoinHolder.koin) { "KoinApplication has not been started" }.get<Context>()
            withContext(Dispatchers.Main) {
            }
        }
        Timber.tag("real-name-vm").i("checkRealName noPop=$needQuit delayedTime=$realNameTime, mIsBindIdCard=$mIsBindIdCard")

        // Unbound users take the flexible path when there is nothing to pop or at least 5000 ms
        // remain; e.g. realNameTime 6000 gives first = now + 6000.
        return if (!mIsBindIdCard && (needQuit || realNameTime >= 5000L)) {
            var typeString: String
            val first: Long
            var model: RealNameDisplayBean? = realNameModel
            if (!needQuit && realNameModel != null) {
                sender?.invoke(realNameModel, realNameTime, 6)
                typeString = "FLEXIBLE_AND_NO_TIME"
                first = realNameTime + System.currentTimeMillis()
            } else {
                sender?.invoke(null, null, 6)
                typeString = "FLEXIBLE"
                first = System.currentTimeMillis()
                model = null
            }
            Timber.tag("real-name-vm").i("checkRealName send WHAT_FLEXIBLE $model")
            Triple(typeString, first, model)
        } else {
            if (realNameModel != null) {
                sender?.invoke(realNameModel, realNameTime, 4)
                Timber.tag("real-name-vm").i("checkRealName send WHAT_NO_TIME $realNameTime")
                // With needQuit already true here, this branch is reached only by bound users: the
                // sender gets code 4, but the caller receives "NO" without a model.
                if (realNameModel.popup == "no_popup") {
                    Triple("NO", 0L, null)
                } else {
                    Triple(
                        "NO_TIME",
                        realNameTime + System.currentTimeMillis(),
                        realNameModel
                    )
                }
            } else {
                Triple("NO", 0L, null)
            }
        }
    }

    suspend fun checkOperateType(
        gamePkg: String,
        gameId: String,
        isTsGame: Boolean
    ): Int {
        val result = metaRepository.getComplianceGameInfo(gameId.toLong(), gamePkg)
        Timber.tag("real-name-vm").i("isOperateInt 1.请求游戏类型 gamePkg:$gamePkg gameId:$gameId isTsGame:$isTsGame gameInfo:$result")
        // Starts at 1, so a failed request or missing data is treated as a controlled game, and
        // the caller then maps it to type "2" or "1,2".
        var operateType = 1
        if (result.isSuccess) {
            val data = result.data
            if (data != null) {
                val isOnlineGame = data.online
                isOnline = isOnlineGame
                val operateInt = if (isTsGame) {
                    if (isOnlineGame) {
                        MarketingHelper.getStatus("ts_online_game_compliance_configure")
                    } else {
                        MarketingHelper.getStatus("ts_single_game_compliance_configure")
                    }
                } else {
                    if (isOnlineGame) {
                        MarketingHelper.getStatus("online_game_compliance_configure")
                    } else {
                        MarketingHelper.getStatus("single_game_compliance_configure")
                    }
                }
                // Any status except 0 and -1 sets a reason, but only 1, 2 and 3 produce a nonzero
                // type below.
                val isOperate = operateInt != 0 && operateInt != -1
                if (isOperate) {
                    controlReason = if (isOnlineGame) {
                        "online_game"
                    } else {
                        "single_game"
                    }
                }

                Timber.tag("real-name-vm").i("isOperateInt 2.result $isOperate OperateInt:$operateInt isTsGame:$isTsGame online:$isOnlineGame")
                operateType = when (operateInt) {
                    1, 2 -> 2
                    3 -> {
                        // Appended with a comma so the split in checkRealName reports it as a
                        // second reason.
                        controlReason += ",banpkglist"
                        3
                    }
                    else -> 0
                }
                Timber.tag("real-name-vm").i("isOperateInt 2.result isOperate:$operateType")
            }
        }
        EventTracker.trackWithPairs(
            EventCatalog.REAL_NAME_CHECK_REASON, "limit" to (operateType != 0).toString()
        )
        return operateType
    }

    suspend fun handleSkinVip(
        model: RealNameDisplayBean?,
        gameId: String
    ) {
        // A null model skips the request entirely.
        if (model == null) return
        val result = metaRepository.getRealNameSkinVip(gameId.toLong())
        if (result.isSuccess) {
            val data = result.data
            if (data != null) {
                model.skinVip = data
                model.skinVip?.gameId = gameId
                Timber.i("real-name 4. 会员权益; $data")
            }
        }
    }

    /**
     * Loads the stored name and ID number; the callback runs on the main thread with null when
     * there is none.
     */
    fun fetchRealNameInfo(callback: (RealNameAutoInfo?) -> Unit) {
        viewModelScope.launch {
            RealNameDetailFetch(this@RealNameViewModel, callback).fetch()
        }
    }

    /**
     * Loads the real-name config for the game; the callback runs on the main thread with the
     * config, or null when the request failed.
     */
    fun launchGamePkgCheck(gameId: String, callback: (RealNameConfig?) -> Unit) {
        viewModelScope.launch {
            RealNameConfigFetch(this@RealNameViewModel, gameId, callback).fetch()
        }
    }

    fun fetchRealNameDetail(
        callback: (biz: RealNameDisplayBean?) -> Unit
    ) {
        GlobalScope.launch {
            try {
                val result = metaRepository.getRealNameSurplusGameTime(0, null)
                // A non-success result or a thrown exception sends null.
                if (result.isSuccess) {
                    callback.invoke(RealNameDisplayBean.obtain(result.data))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Throwable) {
                Timber.e("getSelfCertificationInfo: $e")
                callback.invoke(null)
            }
        }
    }
}
