/*
 * Gathers device signals for real-name research once a user is logged in and reports them.
 * requestRealnamePackages waits for the first user info and then collects the package lists from
 * the API. createDotParams turns each result into params by checking installed packages and SIM
 * presence. A non-empty list goes to uploadUserBlock. appContext must be set before any result
 * arrives.
 */
package realname

import android.app.Application
import app.data.api.MetaApiService
import logging.Logger2
import app.util6.AppContext
import app.util6.SimInfoHelper
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.realname.RealNameUserBlockParams
import com.meta.box.data.model.realname.RealnamePackageResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * 实名调研信息收集上报
 */
object RealNameUserBlock {

    /**
     * findInstalledPackage and the SIM check dereference this with !!, so it must be set before
     * createDotParams runs.
     */
    var appContext: Application? = null

    /**
     * Resolved from the Koin global container on first access, so Koin must already be started.
     */
    val realNameRepo by lazy { GlobalContext.get().get<MetaApiService>() }
    private val userInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }
    /**
     * Overwritten by each createDotParams call with the raw package result and the built params.
     */
    var dotInfo = ""

    // 用户首次登录后再请求
    private val userChangeListener: (MetaUserInfo?, MetaUserInfo?) -> Unit = { oldInfo, userInfo ->
        if (oldInfo == null && userInfo != null) {
            // The listener removes itself before requesting, so later user changes don't trigger
            // the request again through it.
            userInteractor.removeUserInfoCallback(userChangeListener)
            requestRealnamePackages()
        }
    }

    fun requestRealnamePackages() {
        // Without user info, the request is deferred until the first user info appears.
        if (!userInteractor.hasUserInfo()) {
            userInteractor.addUserInfoCallback(userChangeListener)
            return
        }
        // Collection runs on the main dispatcher in a new MainScope for each call.
        MainScope().launch {
            realNameRepo.getRealNamePackages().collect(RealNameResultCollector)
        }
    }

    /**
     * Returns the first listed package the package manager knows, in list order. A lookup that
     * throws counts as not installed. For example, [a, b, c] with only b and c installed gives b.
     */
    private fun findInstalledPackage(pkgs: List<String>): String? {
        for (pkg in pkgs) {
            val context = appContext!!
            val pkgInfo =
                runCatching { context.packageManager.getPackageInfo(pkg, 0) }.getOrNull()
            if (pkgInfo != null) return pkg
        }
        return null
    }

    private fun createDotParams(data: DataResult<RealnamePackageResult>?): List<RealNameUserBlockParams> {

        val finalResult = data?.data
        val dotParams = ArrayList<RealNameUserBlockParams>()

        // Holds the found flag and the package. A null result, a null or empty ban list, or no
        // installed ban package all give a false flag.
        val banPkgCheckPair = finalResult?.banPkgList?.let { banPkgList ->
            if (banPkgList.isNotEmpty()) {
                val findPkg = findInstalledPackage(banPkgList)
                if (!findPkg.isNullOrEmpty()) {
                    Pair(true, findPkg)
                } else {
                    Pair(false, "")
                }
            } else
                Pair(false, "")
        } ?: Pair(false, "")

        // BAN_PKG_LIST, with the found package, and WIFI, with the current Wi-Fi, are added only
        // when a banned package is installed.
        if (banPkgCheckPair.first) {
            dotParams.add(RealNameUserBlockParams("BAN_PKG_LIST", banPkgCheckPair.second))
            dotParams.add(
                RealNameUserBlockParams(
                    "WIFI",
                    AppContext.currentWifi()
                )
            )
        }

        // True only when the uninstall list is non-empty and none of its packages is installed.
        // For example, [x, y] with neither installed adds UNINSTALL_PKG_LIST.
        val untillPkgMapTriple = finalResult?.uninstallPkgList?.let { unInstallPkgList ->
            if (unInstallPkgList.isNotEmpty()) {
                val findPkg = findInstalledPackage(unInstallPkgList)
                findPkg == null || findPkg.isEmpty()
            } else {
                false
            }
        } ?: false

        if (untillPkgMapTriple) {
            dotParams.add(RealNameUserBlockParams("UNINSTALL_PKG_LIST"))
        }

        // This check runs whatever the API returned, so a device without a SIM card always yields
        // at least one param.
        if (!SimInfoHelper.hasSimCard(appContext!!)) {
            dotParams.add(RealNameUserBlockParams("UNINSTALL_SIM"))
        }
        dotInfo =
            "wifi：\npackages:" + data?.data + " \ndot:" + dotParams

        Logger2.log("RealNameUserResearch createDotParams result:" + dotParams)
        return dotParams
    }

    /**
     * Builds params from each emission and uploads them only when at least one signal was added.
     */
    object RealNameResultCollector : FlowCollector<DataResult<RealnamePackageResult>> {
        override suspend fun emit(value: DataResult<RealnamePackageResult>) {
            Logger2.log("RealNameUserResearch result:" + value.data)
            val dotParams = createDotParams(value)
            if (dotParams.isNotEmpty()) {
                // The upload is launched separately, so emit returns without waiting for it.
                MainScope().launch { uploadUserBlock(dotParams) }
            }
        }
    }
}
