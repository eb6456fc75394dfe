/*
 * Tracks whether the youth-mode lock is on and publishes it through lockStateLive, with the
 * lasting flag kept in melderexLimitKv. Construction decides the first state. If the store already
 * says locked, it publishes true at once and never looks at the config. Otherwise it reads the
 * current controller config: when the limit is hit it caches that flag and posts the pair to
 * configResult. It then keeps observing the config through a forever observer. setLocked can be
 * called from any thread because it publishes with postValue.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.meta.box.data.model.controller.ControllerConfigResult
import app.util4.CommonUtils
import app.util6.ToastUtil2
import com.meta.box.R
import app.kv.MetaKVStore as MetaKV

class ControllerLockManager(
    val metaKV: MetaKV,
    controllerInteractor: ControllerInteractor
) {
    private val _lockStateLive = MutableLiveData<Boolean>()
    val lockStateLive: LiveData<Boolean> = _lockStateLive

    /**
     * The init block posts to this only when the config at construction already has the limit hit,
     * so it never posts false here.
     */
    val configResult = MediatorLiveData<Pair<Boolean, ControllerConfigResult>>()

    init {
        // The stored lock takes priority, so this branch neither reads nor observes the controller
        // config.
        if (isLocked()) {
            setLocked(true)
            val melderexLimitKV = metaKV.melderexLimitKv
            melderexLimitKV.setCache(true)
        } else {
            val configResultLive = controllerInteractor.configResult
            // Only isHit == 1 on the first result counts as open. A null anywhere in the chain, or
            // an empty results list, gives false.
            val isMelderexOpen = configResultLive.value
                ?.key_lock_melderex_limit?.results?.firstOrNull()?.isHit == 1
            val result = configResultLive.value
            if (isMelderexOpen && result != null) {
                val melderexLimitKV = metaKV.melderexLimitKv
                melderexLimitKV.setCache(isMelderexOpen)
                configResult.postValue(Pair(isMelderexOpen, result))
            }
            // The observer is not tied to any lifecycle, and nothing in this class removes it.
            configResultLive.observeForever(YouthLimitConfigHandler(this) )
        }
    }

    fun isLocked(): Boolean {
        return metaKV.melderexLimitKv.isOpen()
    }

    fun setLocked(lock: Boolean) {
        if (lock) {
            EventTracker.trackEvent(EventCatalog.melderexModeShow)
            metaKV.accountStore.apply {
                // The nickname and picture are set together, and only when no nickname is stored
                // yet. A user who already has a nickname keeps whatever picture is stored.
                if (this.melderexNick.isNullOrEmpty()) {
                    this.melderexNick = CommonUtils.listOfValues<String>(
                        "快乐的小猪", "有趣的小草", "开心的大树",
                        "幸福的小草", "开心的小猪", "快乐的小草",
                        "幸福的小猪", "幸福的老虎", "有趣的老虎",
                        "幸福的小羊", "无聊的大树", "无聊的老虎",
                        "开心的小草", "有趣的小猪", "快乐的老虎"
                    ).random()
                    this.melderexPic = CommonUtils.listOfValues<String>(
                        "https://cdn.example/1627636776858_738.jpg",
                        "https://cdn.example/1627636776984_985.jpg"
                    ).random()
                }
            }
        }
        // postValue delivers later on the main thread, so observers see the value after a delay,
        // and several quick calls can merge into the last one.
        _lockStateLive.postValue(lock)
    }

    /** Tells the user youth mode is now on, once its password is set. */
    fun showMelderexView(activity: Activity) {
        ToastUtil2.showCenteredToast(activity.getString(R.string.melderex_patten_open))
    }
}
