/*
 * Developer screen for the meta-verse engine that shows stored server, version and test-id
 * settings and forwards user actions to handler classes. `initView` starts the view model,
 * attaches LiveData observers and gives each button a listener built from this fragment, most with
 * an integer code. `loadFirstData` runs on every `onResume` to refresh the text from `MetaKVStore`
 * and request the environment list. `OpenFileLauncher` is created in `onCreate` so its result
 * launchers exist before any click. `showReplaceResult` saves a successful version choice and
 * offers a restart dialog.
 */
package com.meta.box.ui.developer

import listeners.ClickHandler
import android.os.Bundle
import app.ui.base.BaseFragment
import app.aboutus.ClickListener
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.android.bobtail.ui.view.ClickDispatchListener
import com.meta.box.R
import com.meta.box.function.metaverse.MetaVerseViewModel
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.setClickListener
import app.viewbinding.DebugPanelBinding as FragmentDeveloperMetaVerseBinding
import app.ui.click2.ActionClickListener
import app.developer.handlers.MetaVerseCheckedListener
import app.developer.handlers.MetaVerseClickListener
import app.developer.handlers.MetaVerseMessageHandler
import app.developer.handlers.MetaVerseProgressHandler
import app.developer.handlers.MetaVerseStatusCallback
import app.developer.handlers.PickZipClickAction
import app.developer.handlers.RestartAppAction
import app.developer.handlers.ShowGameRoomClickAction
import app.developer.handlers.VersionUpdateProgressHandler
import app.developer.handlers.VersionUpdateResultHandler
import app.developer.handlers.VersionSelectClickListener
import app.kv.MetaKVStore
import app.ui.click.DispatchClickListener
import app.ui.click.DispatchClickListener2
import app.ui.click.RoutingClickListener
import app.lifecycle5.MetaVerseLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty
import java.util.concurrent.atomic.AtomicBoolean

class MetaVerseFragment : BaseFragment() {

    /**
     * The layout is inflated without a parent and bound through the aliased `DebugPanelBinding`;
     * the delegate holds it for this fragment.
     */
    override val binding: FragmentDeveloperMetaVerseBinding by FragmentViewBindingProperty(this) {
        FragmentDeveloperMetaVerseBinding.bind(
            layoutInflater.inflate(R.layout.fragment_developer_meta_verse, null, false)
        )
    }

    val viewModel: MetaVerseViewModel by viewModel()

    /**
     * Resolved from Koin's global container on first access, so Koin must already be started by
     * then.
     */
    val settingsKv: MetaKVStore by lazy { GlobalContext.get().get<MetaKVStore>() }

    /**
     * Choice list for the version selector, refilled on each environment-list emission with
     * "DEFAULT" first, then the received names.
     */
    val envNames = ArrayList<String>()
    val initialized = AtomicBoolean(false)

    /**
     * Assigned in `onCreate`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var openFileLauncher: OpenFileLauncher

    override fun getPageName(): String {
        return ""
    }

    override fun initView() {
        viewModel.initData()
        val handler = MetaVerseStatusCallback(this)
        // When the loader is already available, the handler gets (null, true) at once; otherwise
        // it waits for `statusLiveData`, which stops delivering when the view is destroyed.
        MetaVerseLoader.run {
            if (available()) {
                handler.invoke(Pair(null, true))
            } else {
                viewModel.statusLiveData.observe(viewLifecycleOwner) { handler(it) }
            }
        }

        // An id of 0 or less shows an empty field: 0 gives "", 123 gives "123".
        settingsKv.tsKV.run {
            testViewGameId.apply {
                binding.etReplaceUeViewGameId.setText(if (this > 0)  "$this" else "")
            }
            testPlazaGameId.apply {
                binding.etReplacePlazaId.setText(if (this > 0)  "$this" else "")
            }
        }

        viewModel.progressLiveData.observe(viewLifecycleOwner, MetaVerseProgressHandler(this)::invoke)
        // Unlike the other handlers, this one is passed itself rather than as an `invoke`
        // reference, so it acts directly as the observer.
        viewModel.versionProgressLiveData.observe(viewLifecycleOwner, VersionUpdateProgressHandler(this))
        viewModel.versionResultLiveData.observe(viewLifecycleOwner, VersionUpdateResultHandler(this)::invoke)
        viewModel.messageLiveData.observe(viewLifecycleOwner, MetaVerseMessageHandler(this)::invoke)

        binding.run {
            // The fragment does not read these integer codes itself; it only passes each one to
            // its listener's constructor.
            btnStartMetaVerseGame.setOnClickListener(MetaVerseClickListener(this@MetaVerseFragment, 0))
            btnGotoGameDetail.setOnClickListener(DispatchingClickListener(this@MetaVerseFragment, 11))
            tvSelectService.setOnClickListener(DispatchClickListener(this@MetaVerseFragment, 9))
            tvSelectVersion.setOnClickListener(VersionSelectClickListener(this@MetaVerseFragment))
            btnReplaceLocalEngine.setOnClickListener(ClickHandler(this@MetaVerseFragment, 10))
            btnReplaceUeViewGameId.setOnClickListener(ClickDispatchListener(this@MetaVerseFragment, 9))
            btnClearUeViewGameId.setOnClickListener(ClickListener(this@MetaVerseFragment, 3))
            btnReplacePlazaId.setOnClickListener(ActionClickListener(this@MetaVerseFragment, 11))
            btnClearPlazaId.setOnClickListener(MetaVerseClickListener(this@MetaVerseFragment, 1))
            // The stored value is set before the listener is attached, so restoring it does not
            // fire `MetaVerseCheckedListener`.
            switchHideRoleMask.isChecked = settingsKv.tsKV.debugHideRoleMask
            switchHideRoleMask.setOnCheckedChangeListener(MetaVerseCheckedListener(this@MetaVerseFragment))
            btnHotfixJs.setClickListener(
                PickZipClickAction(
                    this@MetaVerseFragment
                )
            )
            btnReplaceDsVersion.setOnClickListener(RoutingClickListener(this@MetaVerseFragment, 9))
            // Fully qualified to keep it apart from the imported `listeners.ClickHandler` used for
            // `btnReplaceLocalEngine`.
            btnClearDsVersion.setOnClickListener(app.ui.click.ClickHandler(this@MetaVerseFragment, 7))
            btnCleanTsFirstEvent.setOnClickListener(DispatchClickListener2(this@MetaVerseFragment, 11))
            btnGotoGameRoom.setClickListener(
                ShowGameRoomClickAction(
                    this@MetaVerseFragment
                )
            )
        }
    }

    override fun loadFirstData() {
        settingsKv.serverConfigStore.run {
            // Both URLs are shown on two lines in one text view, hot-fix URL first.
            val coreHotfixUrl = settingsKv.serverConfigStore.coreHotfixUrl
            val verseRoomUrl = settingsKv.serverConfigStore.verseRoomUrl
            binding.tvSelectService.text = "${coreHotfixUrl}\n${verseRoomUrl}"
        }
        settingsKv.serverConfigStore.run {
            // An empty selection shows "DEFAULT", the same label that heads `envNames`.
            binding.tvSelectVersion.text = selectVersion.ifEmpty { "DEFAULT" }
        }
        viewModel.envListLiveData.observe(viewLifecycleOwner) { list ->
            binding.tvSelectVersion.isEnabled = true
            envNames.run {
                // Clearing first means each emission replaces the list instead of appending to it.
                clear()
                add("DEFAULT")
                addAll(list)
            }
        }
        // Requests the list that the observer above receives.
        viewModel.refreshEnvList()
        binding.etReplaceDsVersion.setText(settingsKv.serverConfigStore.getDsVersionEnv())
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Added as an observer here so its `ON_CREATE` callback registers both activity-result
        // launchers while registration is still allowed.
        openFileLauncher = OpenFileLauncher(this)
        lifecycle.addObserver(openFileLauncher)
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so no checked-change callback reaches the
        // listener once the binding is released.
        binding.switchHideRoleMask.setOnCheckedChangeListener(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the shown settings each time the screen comes back into view.
        loadFirstData()
    }

    companion object {
        /**
         * `pair.second` must be a String in both cases: on success it is the new version, saved as
         * `selectVersion` before the dialog; on failure it is the message shown. For example,
         * (true, "v2") stores "v2" and shows the success title. Any non-String value throws
         * `ClassCastException`.
         */
        fun showReplaceResult(
            owner: MetaVerseFragment,
            pair: Pair<Boolean, Any?>
        ) {
            val title = if (pair.first) {
                owner.settingsKv.serverConfigStore.selectVersion = pair.second as String
                "替换成功"
            } else {
                "替换失败"
            }
            val content = if (pair.first) "点击【确定】重启生效" else pair.second as String
            SimpleDialogFragment.Builder(owner).apply {
                setTitle(title)
                setContent(content)
                setLeftButton("取消")
                setRightButton("确定")
                // Only the confirm button has an action, the restart; it is attached on failure as
                // well as success.
                rightCallback = RestartAppAction(owner)
            }.show()
        }
    }

}
