package outside

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import floatwindow2.FloatViewRegistry

/**
 * 下载失败引导：重新下载游戏并关闭引导弹窗
 */
suspend fun failedGuideCoroutine(entity: MetaAppInfoEntity) {
    EventTracker.trackEvent(EventCatalog.GUIDE_FAILED_SHOW)
    // The download restarts in the background; the guide is hidden right after it is queued.
    OutsideFloatingManager.downloadInteractor()
        .startDownload(
            entity,
            resId = ResIdBean().setCategoryID(10002)
        )
    FloatViewRegistry.updateVisibility("GUIDE_FAILED", false, false)
}
