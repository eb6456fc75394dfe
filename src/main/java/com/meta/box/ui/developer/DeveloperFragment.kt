/*
 * Builds a developer menu gated by a lock. While lockLiveData is false, the code input is focused
 * and watched by DeveloperCodeWatcher; once it is true, the input is hidden and the action list is
 * shown. loadFirstData reads the stored developer flag into the view model, fills vm.actions with
 * fixed entries and posts that list, which the actionsLiveData observer passes to the adapter. A
 * click runs an entry's action, opens the event preview, or navigates by navId.
 */
package com.meta.box.ui.developer

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.R
import app.viewbinding.DevLockBinding as FragmentDeveloperBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kv.MetaKVStore as MetaKV
import app.developer.handlers.DeveloperCodeWatcher
import app.devtools.DevAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import developer.adapter.DeveloperActionAdapter
import app.viewbinding.property.FragmentViewBindingProperty
import viewmodel.DevTestAction
import app.developer.handlers.ShoeEventToggleHandler
import app.pandora.preview.PandoraEventPreview
import com.meta.box.ui.developer.viewmodel.DeveloperViewModel

class DeveloperFragment : BaseFragment() {

    override fun getPageName(): String = "DeveloperFragment"

    override val binding by FragmentViewBindingProperty(this) {
        FragmentDeveloperBinding.bind(
            layoutInflater.inflate(R.layout.fragment_developer, null, false)
        )
    }
    val vm by viewModel<DeveloperViewModel>()
    val adapter = DeveloperActionAdapter()
    val mMetaKV by inject<MetaKV>()

    override fun initView() {

        vm.lockLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.etDevLock.visibility = View.GONE
                binding.rvActionList.visibility = View.VISIBLE

                val manager =
                    binding.etDevLock.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                // Dismisses the keyboard that was opened for typing the code, now that the input
                // is gone.
                manager.hideSoftInputFromWindow(binding.etDevLock.windowToken, 0)
            } else {
                // Launching on Dispatchers.Main queues the focus request instead of running it
                // inside the observer callback.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.etDevLock.requestFocus()
                }

                // The watcher receives this fragment, so it can react to typed input from outside
                // this class.
                binding.etDevLock.addTextChangedListener(
                    DeveloperCodeWatcher(
                        this,
                    )
                )
            }

        })

        binding.rvActionList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActionList.adapter = adapter

        vm.actionsLiveData.observe(viewLifecycleOwner, Observer {
            adapter.setList(it)
        })

        // A non-null action runs in place of navigation, so navId is used only when action is
        // null. devShowEvent opens the event preview instead of navigating.
        adapter.setOnItemClickListener { _, _, position ->
            val action = adapter.data[position]
            val devAction = action.action
            if (devAction != null) {
                devAction.invoke()
            } else if (action.navId == R.id.devShowEvent) {
                PandoraEventPreview.showPreview(requireActivity(), ShoeEventToggleHandler(this))
            } else {
                findNavController().navigate(action.navId)
            }
        }
    }

    override fun loadFirstData() {
        // The flag is read from gameStore's mmkv, and false is used when the key has never been
        // written.
        vm.setDevInChange(
            vm.metaKV.gameStore.mmkv.getBoolean(
                "meta_app_developer_toggle",
                false
            )
        )
        // Inside apply, this is the actions list, which is why the test action needs
        // this@DeveloperFragment and why the last step posts the same list object.
        vm.actions.apply {
            add(
                DevAction(
                    name = "BuildConfig配置",
                    navId = R.id.devBuildConfigFragment
                )
            )
            add(
                DevAction(
                    name = "本地开关配置",
                    navId = R.id.devPandoraToggleFragment
                )
            )
            add(
                DevAction(
                    name = "环境配置",
                    navId = R.id.devEnvFragment
                )
            )
            add(
                DevAction(
                    name = "Demo Fragment",
                    navId = R.id.devDemoFragment
                )
            )
            add(
                DevAction(
                    name = "MetaVerse",
                    navId = R.id.devMetaVerse
                )
            )
            // This navId is intercepted by the click handler and opens the event preview instead
            // of being navigated to.
            add(
                DevAction(
                    name = "打开埋点显示",
                    navId = R.id.devShowEvent
                )
            )
            add(
                DevAction(
                    name = "审核游戏",
                    navId = R.id.devReviewGame
                )
            )
            // This is the only entry with an action, so a click runs DevTestAction and ignores
            // navId.
            add(
                DevAction(
                    name = "测试弹窗",
                    action = DevTestAction(this@DeveloperFragment)
                )
            )
            // postValue hands the list to the main thread later, and the adapter gets it through
            // the actionsLiveData observer set up in initView.
            vm.mutableActionsLiveData.postValue(this)
        }
    }
}
