/*
 * Keeps per-key in-feed ad tasks with their views, listeners and status flags, and loads ads one
 * at a time. realLoadInFeedAd sets loadingFlag and starts a load. Every outcome of that load calls
 * execLoadNext. After 2 s, execLoadNext picks the next task still in NONE status or clears
 * loadingFlag, so loads chain until none are left. On success, the task is emitted on adFlow only
 * if its slot still holds the same index.
 */
package feed

import app.ad.AdManager
import android.app.Activity
import android.view.View
import com.meta.box.function.ad.feed.InFeedAdLoadStatus
import com.meta.box.function.ad.feed.InFeedAdTask
import lorveno.AbsMetaAd
import adtracking.FeedAdListener
import app.ad.callback.AdLoadListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import installation.MainThreadRunner
import logging.Logger2
import adregistry.AdRegistry
import adsdk.ShowType5AdTask
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

object InFeedAdController {

    val adFlow = MutableSharedFlow<InFeedAdTask>()

    val adManager = AdRegistry.getInstance().getType5Loader(11)

    /**
     * The maps are keyed by a Long. The lookups by id search tasks for a matching info.id and use
     * that task's key, while onLoadSuccess looks up tasksByKey with info.id directly.
     */
    val tasksByKey = mutableMapOf<Long, InFeedAdTask>()
    val viewsByKey = mutableMapOf<Long, View?>()
    val listenersByKey = mutableMapOf<Long, AbsMetaAd?>()
    val showStatusByKey = mutableMapOf<Long, Boolean>()
    val loadedByKey = mutableMapOf<Long, Boolean>()
    val loadingFlag = AtomicBoolean(false)

    var currentIndex = -1

    /**
     * Returns true when the key is marked loaded or its task is still NONE. A missing task gives
     * null, which is not NONE, so it returns false.
     */
    fun canLoad(id: Long): Boolean {
        val hadAdInfoLoaded = loadedByKey[id] ?: false
        if (!hadAdInfoLoaded) {
            if (tasksByKey[id]?.loadStatus == InFeedAdLoadStatus.NONE) {

            } else {
                return false
            }
        }
        return true
    }

    fun getViewById(id: Long): View? {
        val key = tasksByKey.entries.lastOrNull { id == it.value.info.id }?.key ?: return null
        return viewsByKey[key]
    }

    fun getListenerById(id: Long): AbsMetaAd? {
        val key = tasksByKey.entries.lastOrNull { id == it.value.info.id }?.key ?: return null
        return listenersByKey[key]
    }

    fun realLoadInFeedAd(task: InFeedAdTask) {
        loadingFlag.set(true)
        val listener = object : AdLoadListener {
            override fun onAdFailed(msg: String) {
                Logger2.tree.info("${task.info.displayName} ${task.index} onShowError: $msg")
                execLoadNext()
            }

            override fun onLoadSuccess() {
                MainScope().launch {
                    // After the 200 ms wait, the slot may hold a different task or none at all,
                    // which is why the index is compared before emitting.
                    delay(200)
                    val current = tasksByKey[task.info.id]
                    // only emit if the slot still belongs to this task
                    if (current != null && current.index == task.index) {
                        Logger2.tree.info("InFeedAd flow emit : ${task.info.id} -- ${task.info.displayName} -- ${task.loadStatus}-- ${task.ecpmPrice}")
                        adFlow.emit(task)
                    }
                    execLoadNext()
                }
            }

            override fun onShow() {
                execLoadNext()
            }
        }
        // A true result means the task was marked SHOW_ERROR and the listener was already told of
        // the failure. execLoadNext then moves on without picking this task again.
        if (!task.markShowError(listener)) {
            val activity: Activity = task.activityWeak.get()!!
            val callback = InFeedAdCallback(task, listener)
            Logger2.tree.debug("showInFeedNativeAd:11")
            val adLoader = AdRegistry.getInstance().getType5Loader(11)
            val feedAdListener = FeedAdListener(adLoader, WeakReference(activity), 11, AdManager.defaultTag, callback)
            // The loader gives up after 3500 ms.
            adLoader.loader.setLoadTimeout(3500L)
            adLoader.listener = feedAdListener
            adLoader.loader.listener = feedAdListener
            MainThreadRunner.run(ShowType5AdTask(adLoader, activity))
        }
    }

    /**
     * 判断是否有可用的广告视图且未被标记
     */
    fun isShowing(id: Long): Boolean {
        // True only when the task exists, its show flag is not set to true, and a view is found
        // through its info.id.
        return tasksByKey.containsKey(id) && showStatusByKey[id] != true && getViewById(id) != null
    }

    fun execLoadNext() {
        MainScope().launch {
            delay(2000)
            // find returns the first NONE task in the map's iteration order.
            tasksByKey.values.find { it.loadStatus == InFeedAdLoadStatus.NONE }?.let {
                realLoadInFeedAd(it)
            } ?: run { loadingFlag.set(false) }
        }
    }

    /** 标记为显示失败 */
    fun InFeedAdTask.markShowError(listener: AdLoadListener?): Boolean {
        // The task is kept when its index is non-negative and its activity is still referenced and
        // not finishing; any other case marks the task failed.
        if (this.index >= 0 && this.activityWeak.get() != null && this.activityWeak.get()?.isFinishing != true) return false
        loadStatus = InFeedAdLoadStatus.SHOW_ERROR
        this.info.inFeedAdLoadStatus = InFeedAdLoadStatus.SHOW_ERROR
        listener?.onAdFailed("")
        return true
    }
}
