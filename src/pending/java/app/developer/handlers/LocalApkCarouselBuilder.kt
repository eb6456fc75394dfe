/*
 * Fills an Epoxy carousel with one DeveloperGameIconItem per local APK. A tap opens that game's
 * detail page with category 100002. A long press opens a dialog showing the APK's name, id and
 * package. Each dialog button first shows a progress dialog, then dispatches an action carrying
 * the APK to the fragment's view model.
 */
package app.developer.handlers

import app.developer.DeveloperEnvApkInstallHandler
import app.developer.DeveloperEnvUninstallLambda
import app.navigation.GameDetailNavigator
import app.log2.LogWriter.addSpan
import app.ui.epoxy.CarouselBuilder
import com.meta.box.R
import com.meta.box.data.model.DeveloperItem
import com.meta.box.data.model.LocalApkItem
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import developer.items.DeveloperGameIconItem

class LocalApkCarouselBuilder(
    private val item: DeveloperItem,
    private val fragment: DeveloperEnvFragment
) : Function1<CarouselBuilder, Unit> {
    override fun invoke(modelCollector: CarouselBuilder) {
        val localApkItem = item as LocalApkItem
        // The carousel id depends on the first entry's isInstallAssist, so lists that differ in
        // that flag get distinct ids; an empty list makes first() throw NoSuchElementException.
        modelCollector.carousel.id("localApkItem-${localApkItem.list.first().isInstallAssist}")
        modelCollector.addSpan(kotlin.jvm.internal.AppHelpers.dpToPx(12))
        // One model per APK, in list order; each model id is built from apkInfo.id, so two APKs
        // sharing an id produce duplicate Epoxy ids.
        localApkItem.list.forEach { apkInfo ->
            DeveloperGameIconItem(
                localApk = apkInfo,
                onItemClick = {
                    GameDetailNavigator.navigateToGameDetail(
                        fragment,
                        apkInfo.id,
                        ResIdBean().setCategoryID(100002),
                        apkInfo.packageName
                    )
                },
                onItemLongPress = {
                    SimpleDialogFragment.Builder(fragment).apply {
                        setTitle(apkInfo.name)
                        // Id and package name are joined with no separator: id 5 and package a.b
                        // display as 5a.b.
                        setContent("${apkInfo.id}${apkInfo.packageName}")
                        setLeftButton(fragment.getString(R.string.develop_uninstall_game))
                        // Left button shows an Uninstalling progress dialog, then dispatches
                        // DeveloperEnvApkInstallHandler with this APK.
                        setLeftCallback {
                            fragment.showProgressDialog("Uninstalling")
                            val viewModelInstance = fragment.viewModel
                            viewModelInstance.dispatch(
                                DeveloperEnvApkInstallHandler(
                                    viewModelInstance,
                                    apkInfo
                                )
                            )
                        }
                        setRightButton(fragment.getString(R.string.develop_launch_game))
                        // Right button shows a Launching progress dialog, then dispatches
                        // DeveloperEnvUninstallLambda with this APK.
                        setRightCallback {
                            fragment.showProgressDialog("Launching")
                            val viewModelInstance = fragment.viewModel
                            viewModelInstance.dispatch(
                                DeveloperEnvUninstallLambda(
                                    viewModelInstance,
                                    apkInfo
                                )
                            )
                        }
                        show()
                    }
                }
            ).id("DeveloperGameIconItem-${apkInfo.id}").also { modelCollector.add(it) }
        }
    }
}
