/*
 * A developer test page that lays out a scrolling list of rows, each with a button and sometimes a
 * text input, bound to DemoViewModel state. Each input's text change is written back through an
 * update call, so the list rebuilds with the typed value. Each button runs one of the private
 * DemoViewModel extensions at the bottom, which use this fragment's context, navigation and child
 * fragment manager. onViewCreated subscribes to state so that game id changes are logged, download
 * progress posts a notification, and a finished download is installed and launched. The optional
 * floating view belongs to the fragment and is dismissed when the view is destroyed.
 */
package com.meta.box.ui.developer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import buttons.button
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.meta.box.R
import com.meta.box.function.metaverse.inputButtonItem
import com.meta.box.function.metaverse.typedInputButtonItem
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.views.MetaEpoxyController
import app.ui.epoxy.simpleController
import com.meta.box.ui.developer.viewmodel.DemoState
import com.meta.box.ui.developer.viewmodel.DemoViewModel
import com.meta.box.ui.view.floatnotice.FloatNoticeView
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.showError
import com.meta.box.util.extension.dp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import logging.Logger2
import app.log2.LogWriter.addSpan as spacer
import texts.textItem
import app.util6.NotificationUtils
import app.util6.PackageUtil2
import app.util6.DemoCallbacks
import app.viewbinding.RecyclerTitleBarBinding2
import java.io.File
import app.developer.DemoStartDownloadHandler
import app.developer.handlers.NoticeDialogFragment
import app.developer.handlers.TestSuperRecommendGameDialog
import app.navigation.GameDetailNavigator
import app.navigation.LoginNav
import app.navigation.WebNavigator
import app.util2.AppUtils
import assist.util.AppUtils as SearchNav
import com.airbnb.mvrx.withState
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.showToast
import org.koin.android.ext.android.get

class DemoFragment : BaseEpoxyFragment<RecyclerTitleBarBinding2>(R.layout.fragment_demo_new) {

    /**
     * Holds the floating view created by the toggle row, or null when none is shown; the toggle
     * and onDestroyView both dismiss it and set it back to null.
     */
    var dallaVelView: FloatNoticeView? = null

    var counter = 0

    /**
     * Scoped to this fragment through Mavericks' fragmentViewModel, so the state survives view
     * recreation while the fragment lives.
     */
    val viewModel: DemoViewModel by fragmentViewModel()

    val scope = Mutex()

    val dispatcher = MainScope()

    /**
     * The lambda receives the current values of the five listed DemoState properties in the order
     * they are passed, so adding a property means adding it both to the list and to the lambda
     * parameters in the same position.
     */
    override fun createController(): MetaEpoxyController {
        return simpleController(
            viewModel,
            DemoState::gameId,
            DemoState::deepLinkUrl,
            DemoState::webUrl,
            DemoState::videoUrl,
            DemoState::count
        ) { gameId, deepLinkUrl, webUrl, videoUrl, count ->
            spacer()
            // testFloat is the private extension below, which runs LaunchDemoCoroutineAction for
            // this fragment.
            button("testFloat") { viewModel.testFloat() }
            spacer(dp(5))
            textItem("Count:$count", null, "developerGroup-Count")
            spacer()
            // Each keystroke goes to updateGameId, so the field keeps its text when the list
            // rebuilds; the button hands the text to goGameDetail, which rejects non-numeric
            // input.
            typedInputButtonItem(
                "input game id, navigate game detail",
                "GoGameDetail",
                2,
                gameId,
                "GoGameDetail",
                { viewModel.updateGameId(it) },
                { viewModel.goGameDetail(it) }
            )
            spacer()
            inputButtonItem(
                "input deep link url",
                "DeepLink",
                deepLinkUrl,
                "DeepLink",
                { viewModel.updateDeepLinkUrl(it) },
                {
                    // ACTION_VIEW throws ActivityNotFoundException when no installed app handles
                    // the URI, for example a custom scheme nobody registered; catching it turns
                    // that case into a toast instead of a crash.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    } catch (e: ActivityNotFoundException) {
                        showToast("No app can open this link")
                    }
                }
            )
            spacer()
            inputButtonItem(
                "input web url",
                "GoWeb",
                webUrl,
                "GoWeb",
                { viewModel.updateWebUrl(it) },
                { viewModel.goWeb(it) }
            )
            spacer()
            inputButtonItem(
                "input video url",
                "PlayVideo",
                videoUrl,
                "PlayVideo",
                { viewModel.updateVideoUrl(it) },
                { viewModel.playVideo(it) }
            )
            spacer()
            // openDemoList shows a toast and opens nothing.
            button("OpenDemoList") { viewModel.openDemoList() }
            spacer()
            button("OpenWebOutside") { viewModel.openWebOutside() }
            spacer()
            button("Download1") { viewModel.download() }
            spacer()
            button("Login") { viewModel.login() }
            spacer()
            button("GoSearch") { viewModel.goSearch() }
            spacer()
            button("NoticeDialog") { viewModel.showNoticeDialog() }
            spacer()
            button("AlertDialog") { viewModel.showAlertDialog() }
            spacer()
            button("LoginDialog") { viewModel.showLoginDialog() }
            spacer()
            button("RealNameDialog") { viewModel.showRealNameDialog() }
            spacer()
            button("BuildConfig") { viewModel.showBuildConfig() }
            spacer()
            button("RequestPermission") { viewModel.requestPermission() }
            spacer()
            button("ScreenRecord") { viewModel.screenRecord() }
            spacer()
            // Acts as an on/off switch: the first tap creates a view, the next tap dismisses it
            // and clears the field, and the tap after that creates a fresh one.
            button("ToggleDallaVelView") {
                val current = dallaVelView
                if (current != null) {
                    current.dismiss()
                    dallaVelView = null
                } else {
                    dallaVelView = FloatNoticeView(requireContext())
                }
            }
            spacer()
            button("Share") { viewModel.share() }
            spacer()
            // Throws on the click handler with nothing to catch it, so tapping this row crashes
            // the app on purpose.
            button("TestCrash") { throw RuntimeException("TestCrash") }
            spacer()
            button("测试超级推荐位取色") { viewModel.testRecommendColor() }
            spacer(dp(5))
        }
    }

    override fun getRecyclerView(): EpoxyRecyclerView {
        return binding.recyclerView
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        // Back on the title bar navigates up through the navigateUp3 extension.
        binding.titleBar.setOnBackClickedListener {
            navigateUp3()
        }

        registerToast(viewModel, DemoState::msg, DemoCallbacks)

        // Logs the game id once per second, 1000 times
        viewModel.onEach(DemoState::gameId, uniqueOnly("test-oneach-gameId")) { id ->
            var count = 0
            while (count < 1000) {
                delay(1000)
                Logger2.d("jdoedebug onEach(DemoState::gameId, uniqueOnly) ${count} $id")
                count++
            }
        }

        // Unlike the subscription above, this one has no uniqueOnly, so Mavericks' default
        // delivery runs it again with the same id when the view restarts; the log text tells the
        // two apart.
        viewModel.onEach(DemoState::gameId) { id ->
            for (count in 0 until 1000) {
                delay(1000)
                Logger2.d("jdoedebug onEach(DemoState::gameId) ${count} $id")
            }
        }

        // A null progress is skipped; otherwise each distinct value posts a notification built
        // from its title, content, icon and its total and completed sizes.
        viewModel.onEach(DemoState::downloadingProgress, uniqueOnly()) { downloadNotifyState ->
            downloadNotifyState ?: return@onEach
            NotificationUtils.notify(
                requireContext(), downloadNotifyState.title,
                downloadNotifyState.content, downloadNotifyState.icon!!,
                downloadNotifyState.totalSize, downloadNotifyState.completeSize
            )
        }

        // On failure the error is shown. On success the APK at filePath is installed first, then
        // launchAppWhenReady waits for packageName on the activity's lifecycleScope, so the wait
        // is not tied to this fragment's view, and then a notification is shown with the file path
        // and MD5.
        viewModel.onAsync(
            DemoState::downloadNotifyState,
            uniqueOnly(),
            onFail = {
                showError(it)
            },
            onSuccess = { downloadNotifyState ->
                PackageUtil2.installApk(
                    requireContext(),
                    File(downloadNotifyState.filePath),
                    null,
                    null
                )
                PackageUtil2.launchAppWhenReady(
                    requireActivity().lifecycleScope,
                    requireContext().applicationContext,
                    downloadNotifyState.packageName,
                    null,
                )
                NotificationUtils.showNotification(
                    requireContext(), downloadNotifyState.title,
                    downloadNotifyState.content, downloadNotifyState.icon!!,
                    downloadNotifyState.totalSize, downloadNotifyState.completeSize,
                    downloadNotifyState.packageName, downloadNotifyState.filePath,
                    downloadNotifyState.fileMd5
                )
            }
        )
    }

    /**
     * Dismissing here keeps the floating view from outliving the fragment's view, and clearing the
     * field means the next toggle after recreation creates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dallaVelView?.dismiss()
        dallaVelView = null
    }

    // The rows' actions that run on this page (its navigation, dialogs and context), as the split-off actions above take it.
    private fun DemoViewModel.testFloat() = LaunchDemoCoroutineAction(this@DemoFragment)()
    /**
     * toLongOrNull turns "123" into 123L, while "abc" or an empty field gives null and shows a
     * toast instead of navigating.
     */
    private fun DemoViewModel.goGameDetail(id: String) {
        val gameId = id.toLongOrNull() ?: return showToast("game id is not number")
        GameDetailNavigator.navigateToGameDetail(this@DemoFragment, gameId, ResIdBean().setCategoryID(100002), "")
    }
    private fun DemoViewModel.goWeb(url: String) = WebNavigator.openWebPage(this@DemoFragment, url = url)
    private fun DemoViewModel.playVideo(url: String) = AppUtils.navigateToPlayer(0L, this@DemoFragment, url, null, null, false, true)
    // Its demo list page (DemoListViewModel on a DemoRepository) exists nowhere.
    private fun DemoViewModel.openDemoList() = showToast("not support for DemoList")
    /**
     * Reads webUrl from the current state through withState, not from a passed argument, and
     * catches a missing handler the same way the deep link row does.
     */
    private fun DemoViewModel.openWebOutside() = withState(this) { try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.webUrl))) } catch (e: ActivityNotFoundException) { showToast("No app can open this link") } }
    /**
     * Passes a DemoStartDownloadHandler, built from the view model and the context, as the block
     * that withState calls with the current state.
     */
    private fun DemoViewModel.download() = withState(this, DemoStartDownloadHandler(this, requireContext()))
    private fun DemoViewModel.login() = LoginNav.openLogin(this@DemoFragment)
    private fun DemoViewModel.goSearch() = SearchNav.navigateToSearch(this@DemoFragment)
    /**
     * Shown on childFragmentManager, so the dialog belongs to this fragment rather than to the
     * activity.
     */
    private fun DemoViewModel.showNoticeDialog() = NoticeDialogFragment().show(childFragmentManager, "NoticeDialog")
    private fun DemoViewModel.showAlertDialog() = SimpleDialogFragment.Builder(this@DemoFragment).apply { setTitle("AlertDialog") }.show()
    /**
     * AccountInteractor is resolved from Koin on each tap.
     */
    private fun DemoViewModel.showLoginDialog() = get<AccountInteractor>().showLastLoginDialog(this@DemoFragment, 2)
    private fun DemoViewModel.showRealNameDialog() = RealNameDialogAction(this@DemoFragment)()
    private fun DemoViewModel.showBuildConfig() = NavigateToBuildConfigAction(this@DemoFragment)()
    private fun DemoViewModel.requestPermission() = RequestStoragePermissionAction(this@DemoFragment)()
    private fun DemoViewModel.screenRecord() = NavigateToScreenRecordAction(this@DemoFragment)()
    private fun DemoViewModel.share() = ShareTestLinkAction(this@DemoFragment)()
    /**
     * Like the notice dialog, this is shown on the child fragment manager under its own tag.
     */
    private fun DemoViewModel.testRecommendColor() = TestSuperRecommendGameDialog().show(childFragmentManager, "TestSuperRecommendGameDialog")

    /**
     * A fixed name identifying this page, whatever state it is in.
     */
    override fun getPageName(): String {
        return "DemoFragment"
    }
}
