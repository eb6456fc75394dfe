package ad.download

import android.app.Activity
import com.meta.android.bobtail.ads.api.listener.InstallTipsListener
import com.meta.android.bobtail.manager.core.BobtailSdkImpl
import logging.Logger2
import java.lang.reflect.Method

/**
 * Caches reflective Method handles on BobtailSdkImpl, so each lookup runs only until it succeeds.
 */
object InstallDialogReflector {
    val bobtailClassLazy = lazy {
        BobtailSdkImpl::class.java
    }
    val bobtailClass get() = bobtailClassLazy.value
    var recommendShown = false
    var tipsCallback: AdCallbackBinder? = null
    var showDialogMethod: Method? = null
    var closeDialogMethod: Method? = null
    var installRecommendMethod: Method? = null
    // Set once start-up has tried the hooks below, whether or not they were found.
    var initialized = false
    var registerClickListenerMethod: Method? = null
    var setInternalInstallMethod: Method? = null

    fun targetClass(): Class<*> = bobtailClass

    fun initInstallRecommendDialog() {
        // A failed lookup is swallowed. installRecommendMethod then stays null, and the next call
        // tries again.
        runCatching {
            if (installRecommendMethod == null) {
                installRecommendMethod = bobtailClass.getDeclaredMethod(
                    "showInstallRecommendDialog",
                    Activity::class.java,
                    InstallTipsListener::class.java
                )
                Logger2.instance.log("展示推荐下载弹窗 showInstallRecommendDialog=$installRecommendMethod")
                // setAccessible allows invoke even when the method is not public.
                installRecommendMethod?.isAccessible = true
            }
        }
    }

    /**
     * Shows the SDK's install-recommend dialog through the cached static method; a missing method
     * or a failing call shows nothing.
     */
    fun showInstallRecommendDialog(activity: Activity, listener: InstallTipsListener) {
        initInstallRecommendDialog()
        runCatching {
            installRecommendMethod?.invoke(null, activity, listener)
        }
    }
}
