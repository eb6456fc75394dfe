/*
 * Abstract editor main screen: subclasses supply the views and the engine-visibility hook, and
 * initView wires them to live data, flows and click handlers, each a separate class handed this
 * fragment. loadFirstData assigns ugcGameConfigFlow, which initView's resumed-only collector reads
 * when its block starts. onResume and onPause add each visible span to LoadTimer.totalLoadTime.
 * onDestroyView releases the per-view loading controller and clears the engine flag.
 * initEngineView swaps a fresh engine view into engineContainer.
 */
package app.editor.tab

import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.meta.biz.ugc.model.RoleRefreshMsg
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.EditorInteractor
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import app.editor.avatar.AvatarLoadingWhole
import app.viewbinding.AvatarLoadingBinding
import app.editor2.BaseEditorFragment
import app.editor2.LoadTimer
import app.lifecycle5.MetaVerseLoader
import logging.Logger2
import collect.immutable.sendForResult
import app.protocol.BridgeProtocols
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseEditorMainFragment : BaseEditorFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    abstract val rootLayout: ConstraintLayout

    abstract val editorBridge: AvatarLoadingBinding

    abstract val subtitleView: TextView

    abstract val titleView: TextView

    abstract val avatarView: ShapeableImageView

    abstract fun refreshData()

    abstract val stubView: ViewStub

    abstract val engineContainer: FrameLayout

    abstract val backgroundImage: ImageView

    abstract fun setEngineVisible(isVisible: Boolean)

    val editorMainViewModel: EditorMainViewModel by viewModel()

    /**
     * Despite its name, this holds the EditorInteractor, while editorInteractor below holds the
     * ControllerLockManager, whose lockStateLive drives the limit banner.
     */
    val configInteractor by inject<EditorInteractor>()

    val editorInteractor by inject<ControllerLockManager>()

    /**
     * A read-only view of avatarLoadingController, so it is null before initView and after
     * onDestroyView.
     */
    val pageHelper: AvatarLoadingWhole? get() = avatarLoadingController

    var avatarLoadingController: AvatarLoadingWhole? = null

    /**
     * Read in initView to choose the starting engine visibility.
     */
    val hasLoadCp = AtomicBoolean(false)

    /**
     * Reset to false in onDestroyView, so each new view hierarchy starts with engine visibility
     * uninitialized.
     */
    val engineVisibilityInitialized = AtomicBoolean(false)

    /**
     * Launches the role game when its title is clicked (RoleGameClickHandler). Like
     * FullScreenEditorActivity.playerStateHolder, created on first use.
     */
    val launchState: Lazy<app.launch2.TSLaunch> = lazy { app.launch2.TSLaunch() }

    @CallSuper
    override fun initView() {
        // resolves the interactor before the view is set up
        configInteractor
        // A new controller is made for each view, tied to viewLifecycleOwner and bound to
        // editorBridge; onDestroyView hides and drops it.
        avatarLoadingController = AvatarLoadingWhole(viewLifecycleOwner).also { controller ->
            controller.bind(editorBridge)
        }

        Glide.with(this).load("https://cdn.example/1655103710567_696.gif")
            .into(backgroundImage)

        rootLayout.setClickListener(RootLayoutClickListener(this))

        setEngineVisible(hasLoadCp.get())

        avatarLoadingController?.showLoading()

        // Jobs in the view lifecycle scope are cancelled when the view is destroyed, so each
        // initView starts fresh ones.
        viewLifecycleOwner.lifecycleScope.launch {
            RoleViewCollectJob()
        }

        titleView.setClickListener(RoleGameClickHandler(this))

        EditorGameInteractHelper.isLoadingLiveData.observe(viewLifecycleOwner, Observer(EmptyBooleanAction(this)))

        EditorGameInteractHelper.roleUserDataLiveData.observe(viewLifecycleOwner, Observer(SetInteractiveAction(this)))

        viewLifecycleOwner.lifecycleScope.launch {
            StateCollectJob()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AttachableCollectJob()
        }

        editorInteractor.lockStateLive.observe(viewLifecycleOwner, Observer(SwitchLimitBannerHandler(this)))

        editorMainViewModel.listLiveData.observe(viewLifecycleOwner, Observer(PlazaBannerBinder(this)))

        // flowWithLifecycle collects only while RESUMED and restarts on each resume, so config
        // pairs are handled only while the screen is in front; ugcGameConfigFlow is read when this
        // block first runs.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            editorMainViewModel.ugcGameConfigFlow.flowWithLifecycle(
                lifecycle, Lifecycle.State.RESUMED
            ).collect(ConfigObserverJob.ConfigCollector(this@BaseEditorMainFragment))
        }

        editorViewModel.statusLiveData.observe(viewLifecycleOwner, Observer(RoleLoadStatusHandler(this)))

        editorMainViewModel.userUuidLiveData.observe(viewLifecycleOwner, Observer(AvatarGameIdChangeHandler(this)))

        editorViewModel.roleLiveData.observe(viewLifecycleOwner, Observer(RoleViewLoader(this)))

        // Null results are dropped before MwVersionErrorHandler sees them.
        editorMainViewModel.resultLiveDataAlias.observe(
            viewLifecycleOwner, Observer { it?.let(MwVersionErrorHandler(this)) }
        )
    }

    override fun loadFirstData() {
        // combine waits until both sources have emitted once, then emits a new (ugc config, loaded
        // config) pair whenever either of them changes.
        editorMainViewModel.ugcGameConfigFlow = combine(
            editorMainViewModel.editorInteractor.ugcConfigLiveData.asFlow(),
            editorViewModel.configLiveData.asFlow()
        ) { config, loaded -> config to loaded }
        // Run in viewModelScope, so the banner work survives view recreation and stops only when
        // the view model is cleared.
        editorMainViewModel.viewModelScope.launch { PlazaBannerCoroutine(editorMainViewModel).invoke() }
        editorViewModel.loadData()
        // The apiService load runs only when the preload toggle is off.
        if (!PandoraToggle.isOpenPreloadEditorGame) {
            apiService.load(7002, requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        val metaKV = editorMainViewModel.metaKV
        // refreshView is a one-shot flag: it is cleared before sending, so one refresh goes out
        // per set flag, and it is cleared even when the loader is unavailable and nothing is sent.
        metaKV.tsKV.run {
            if (refreshView) {
                metaKV.tsKV.refreshView = false
                if (MetaVerseLoader.available()) {
                    Logger2.d("checkcheck checkUpdateView")
                    sendForResult(BridgeProtocols.ONREFRESH_VIEW, RoleRefreshMsg())
                }
            }
        }
        EditorGameInteractHelper.reportGameTransformStatus("1")
        // Opens the visible span that onPause closes.
        LoadTimer.startTime = System.currentTimeMillis()
        Logger2.i("页面 onResume : ${LoadTimer.totalLoadTime}")
    }

    /**
     * Final, so subclasses cannot skip the timer accounting.
     */
    final override fun onPause() {
        super.onPause()
        // A zero startTime means no open span; for example, resume at 1000 ms and pause at 4000 ms
        // adds 3000, while a second pause adds nothing because startTime was reset.
        if (LoadTimer.startTime != 0L) {
            LoadTimer.totalLoadTime += System.currentTimeMillis() - LoadTimer.startTime
        }
        LoadTimer.startTime = 0
        Logger2.i("页面 onPause : ${LoadTimer.totalLoadTime}")
    }

    override fun onDestroyView() {
        // Hides the loading state first, then drops the reference so the controller tied to the
        // old view is not kept.
        avatarLoadingController?.hideLoading()
        avatarLoadingController = null
        engineVisibilityInitialized.set(false)
        super.onDestroyView()
    }

    fun initEngineView() {
        Logger2.d("checkcheck initEngineView")
        // Clearing first keeps at most one engine view in the container across repeated calls.
        engineContainer.removeAllViews()
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The options turn on event interception and hand the view lifecycle owner to the engine
        // view as its lifecycle controller.
        val metaverseView = MetaVerseLoader.getHotfixLoader().createView(
            requireActivity(), "", mapOf(
                "InterceptEvents" to true,
                "LifecycleController" to viewLifecycleOwner
            )
        )
        engineContainer.addView(metaverseView, layoutParams)
    }

}
