/*
 * Runs as one step of a task chain and decides whether startup may go on or must wait on a repair
 * loading screen. execute either calls finish or shows the loading view, which also registers
 * observers on two account live data sources. onPrepare undoes the view state, the repair callback
 * and both observers. requestRepair installs a result callback and asks for the repair config
 * again; the callback finishes the step unless the marketing type is ERROR on one of three
 * channels.
 */
package app.editor

import android.view.ViewStub
import app.tellevio.TaggedObserverA
import app.editor.avatar.ChangeObserver
import logging.Logger2
import app.repair.RepairCenter
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.repair.MarketingType
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * 修复场景
 */
class RepairScene(private val viewStub: ViewStub): ChainedTask("RepairScene") {

    /**
     * Resolved from the Koin container on first use; throws IllegalStateException if Koin has not
     * been started.
     */
    private val interactor: AccountInteractor by lazy {
        val koin = KoinHolder.koin
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        koin.get<AccountInteractor>()
    }

    private lateinit var loadingView: LoadingView

    private val repairInfoObserver = TaggedObserverA(this, 2)

    private val repairStatusObserver = ChangeObserver(this, 2)

    override fun onPrepare() {
        // The guard is needed because reading an uninitialized lateinit property throws, and
        // before the first showLoading there is no view to hide.
        if (::loadingView.isInitialized) {
            loadingView.setVisibilityAnimatedPartial(false)
        }
        RepairCenter.onRepairResult = null
        interactor.updateUserInfoData.removeObserver(repairInfoObserver)
        interactor.userInfoData.removeObserver(repairStatusObserver)
    }

    override fun execute() {
        // When repair is already shown, the step waits on the loading view and does not finish.
        if (helper.isRepairShown) {
            showLoading()
            return
        }
        // The status of the last repair request; null until one has ended.
        val repairStatus = RepairCenter.repairStatusLive.value
        // 修复状态不可用或处于修复中时，重新拉取修复配置
        if (repairStatus == null || repairStatus.isRepair) {
            RepairCenter.invokeRepairConfig(15000L)
        }
        val marketingType = RepairCenter.getRepairService().resolveStatus().type
        // 营销类型异常时，特定渠道显示loading页面
        if (marketingType == MarketingType.ERROR) {
            // Requires the channel id to be set, since the !! throws on null.
            val channelId = activity.viewModel.channelIdLiveData.value!!
            if (channelId == "baiduly" ||
                channelId == "wdjly" ||
                channelId == "yybly") {

                showLoading()
                return
            }
        }
        finish()
    }

    fun requestRepair() {
        Logger2.log("REMOTE_REPAIR  requestRepair")
        activity.let {
            // Set before the request so the callback is in place when a result arrives; it touches
            // loadingView, so it relies on the view having been inflated, as it is when the retry
            // button calls this.
            RepairCenter.onRepairResult = onRepairResult@{ status, type ->
                if (type == MarketingType.ERROR) {
                    val channelId = activity.viewModel.channelIdLiveData.value!!
                    if (channelId == "baiduly" ||
                        channelId == "wdjly" ||
                        channelId == "yybly"
                    ) {
                        loadingView.showNoNetwork()
                        return@onRepairResult
                    }
                }
                loadingView.hide()
                finish()
            }
        }
        RepairCenter.invokeRepairConfig(3000)
    }

    fun showLoading() {
        // A ViewStub can be inflated only once, so inflation happens on the first call only; the
        // observers, which onPrepare detaches, are registered on every call.
        if (!::loadingView.isInitialized) {
            loadingView = viewStub.inflate() as LoadingView
            loadingView.setRetryClickListener {
                if (AppContext.isNetworkAvailable()) {
                    requestRepair()
                } else {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                }
            }
        }
        interactor.updateUserInfoData.observe(activity, repairInfoObserver)
        interactor.userInfoData.observe(activity, repairStatusObserver)
        loadingView.showLoading(true)
    }
}
