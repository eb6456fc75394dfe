/*
 * Exposes welfare state and actions as a ViewModel by forwarding each overridden WelfareView call
 * to the injected delegate. The LiveData getters hand back the delegate's own streams, and the
 * actions return the delegate's coroutine Job so callers can cancel or await the work. The only
 * lifecycle link is onCleared, which passes the ViewModel's teardown on to the delegate.
 */
package app.welfare.args

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.welfare.WelfareView
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareJoinResult
import kotlinx.coroutines.Job

/**
 * @Description : 游戏福利 view model，全部委托给 [WelfareView]
 */
class GameWelfareViewModel(gameWelfareViewModelDelegate: WelfareView) : ViewModel(), WelfareView {

    /**
     * Private, so screens reach the delegate only through this ViewModel's forwarding methods.
     */
    private val delegate: WelfareView = gameWelfareViewModelDelegate
    override fun getWelfareProgress(): LiveData<Pair<Long, Int>> {
        return delegate.getWelfareProgress()
    }

    override fun getWelfareGroups(): LiveData<Triple<Long, List<WelfareGroupInfo>, LoadType>> {
        return delegate.getWelfareGroups()
    }

    override fun notifyGameChanged(metaAppInfoEntity: MetaAppInfoEntity?) {
        delegate.notifyGameChanged(metaAppInfoEntity)
    }

    override fun receiveWelfare(
        metaAppInfoEntity: MetaAppInfoEntity,
        welfareInfo: WelfareInfo
    ): Job {
        return delegate.receiveWelfare(metaAppInfoEntity, welfareInfo)
    }

    override fun getSubscribeResult(): LiveData<Triple<Boolean, MetaAppInfoEntity, WelfareInfo>> {
        return delegate.getSubscribeResult()
    }

    override fun joinWelfare(metaAppInfoEntity: MetaAppInfoEntity): Job {
        return delegate.joinWelfare(metaAppInfoEntity)
    }

    override fun getWelfareJoinResult(): LiveData<WelfareJoinResult> {
        return delegate.getWelfareJoinResult()
    }

    override fun subscribeGroup(metaAppInfoEntity: MetaAppInfoEntity, welfareInfo: WelfareInfo): Job {
        return delegate.subscribeGroup(metaAppInfoEntity, welfareInfo)
    }

    /**
     * Public because WelfareView also declares onCleared, so one override serves both the
     * interface member and ViewModel's protected hook. The delegate's cleanup runs first, then the
     * ViewModel's own.
     */
    public override fun onCleared() {
        delegate.onCleared()
        super.onCleared()
    }

}
