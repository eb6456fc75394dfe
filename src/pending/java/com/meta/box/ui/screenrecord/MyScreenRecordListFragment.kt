package com.meta.box.ui.screenrecord

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.util4.CommonUtils
import app.dispatch.ListenerDispatcher
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setVisibilityAnimated
import media.ScreenRecordUtils
import app.viewbinding.property.FragmentViewBindingProperty
import app.archived2.ListItemClickListener
import app.ui.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.EventCatalog
import app.analytics.EventTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.launch2.TSLaunch
import rq.MyScreenRecordArgs
import app.viewbinding.FragmentMyScreenRecordBinding

@Suppress("DEPRECATION")
class MyScreenRecordListFragment : BaseFragment() {

    override val binding: FragmentMyScreenRecordBinding by FragmentViewBindingProperty(this) {
        FragmentMyScreenRecordBinding.bind(layoutInflater.inflate(R.layout.fragment_my_screen_record, null, false))
    }

    private val viewModel by viewModel<ScreenRecordViewModel>()

    private val navArgs by navArgs<MyScreenRecordArgs>()

    private val interactor: UniGameStatusInteractor by inject()

    val adapter: MyScreenRecordAdapter by lazy {
        MyScreenRecordAdapter().apply {
            loadMoreModule.setOnLoadMoreListener(ListenerDispatcher(this, 12))
        }
    }

    private val tsLaunch: TSLaunch by lazy { TSLaunch() }

    override fun initView() {

        val gameId = navArgs.gameId
        EventTracker.trackEvent(EventCatalog.MY_SCREEN_RECORD_SHOW, mapOf("gameid" to gameId))

        binding.tblTitleBar.setOnBackClickedListener {
            navigateBackOrExit(this@MyScreenRecordListFragment)
        }

        binding.rlParentPrompt.setClickListener {
            showToast("录屏\"口令\"已设置到剪切板")
            // The clipboard gets the title text followed directly by the prompt text, with no
            // separator.
            CommonUtils.copyText2Clipboard(CommonUtils.getApp(), "${binding.tvParentPromptTitle.text}${binding.etParentPromptContent.text}")
        }

        // 列表 & 适配器
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }

        // ItemChild 点击处理（删除/分享）
        adapter.addChildClickViewIds(R.id.iv_close, R.id.tv_share)
        adapter.setDebouncedItemChildClick { _, view: View, itemPosition: Int ->
            when (view.id) {
                R.id.iv_close -> {
                    // Delete only proceeds once the user agreement dialog no longer needs showing.
                    if (GamePermissionDialog.needShowUserAgreementPermissionDialog(requireContext(), lifecycle)) return@setDebouncedItemChildClick
                    createMetaDialog {
                        Title("提示")
                        Message("确定删除看后URI？")
                        Negative("再想想") {}
                        Positive("删除") {
                            // Removes by the position captured at click time, when the user
                            // confirms.
                            viewModel.removeItem(itemPosition)
                        }
                    }.show(childFragmentManager, "DeleteScreenRecordDialog")
                }
                R.id.tv_share -> {
                    // Sharing is blocked by the same agreement check as delete.
                    if (GamePermissionDialog.needShowUserAgreementPermissionDialog(requireContext(), lifecycle)) return@setDebouncedItemChildClick
                    val screenRecord = adapter.getItem(itemPosition)
                    ScreenRecordUtils.shareScreenRecord(requireContext(), screenRecord.filePath)
                }
                else -> {}
            }
        }
        adapter.onItemChildClickListener = ListItemClickListener(this, 5)

        // 观察列表状态
        // 在 Fragment 处于 Resumed 时再进行 collect
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.results.collect { list ->
                adapter.setDiffNewData(list.toMutableList())
                // The empty view tracks each emitted list, empty or not.
                binding.llParentEmpty.isVisible = list.isEmpty()
            }
        }

        // 列表加载状态：为空时显示空状态
        viewModel.screenRecordsLiveData.observe(viewLifecycleOwner) { (loadStatus, list) ->
            when (loadStatus.status) {
                // Only Refresh and Update with a null or empty list switch to the empty state;
                // other load types leave the views alone.
                LoadType.Refresh, LoadType.Update -> if (list.isNullOrEmpty()) showEmptyState()
                else -> {}
            }
        }
        observerForceRemoveActionLiveData()
    }

    // 删除成功/失败提示
    private fun observerForceRemoveActionLiveData() = viewModel.removeActionLiveData.observe(this) {
        if (it.code == 0) {
            toast(it.note)
        } else {
            toast(it.note)
        }
    }

    override fun loadFirstData() {
        // Loading starts from the recording SDK's output directory.
        viewModel.onViewMount(ScreenRecordUtils.getRecordSdkDir(requireContext()))
    }

    fun showEmptyState() {
        // 显示空状态视图并提供返回按钮
        binding.recyclerView.setVisibilityAnimated(false)
        binding.llParentEmpty.setVisibilityAnimated(true)
        binding.tvBackToGame.setClickListener {
            navigateBackOrExit(this@MyScreenRecordListFragment)
        }
    }

    companion object {

        private fun navigateBackOrExit(fragment: MyScreenRecordListFragment) {
            // path 无效时直接回退到上一个页面（navigateUp）
            val path = fragment.navArgs.path
            // A non-blank path sends the user back to the game, and a blank or null path simply
            // navigates up.
            if (!path.isNullOrBlank()) {
                // The event runs in a scope not tied to this fragment, so it still fires while the
                // fragment is popped.
                MainScope().launch {
                    withContext(Dispatchers.Main) {
                        EventTracker.trackEvent(EventCatalog.MY_SCREEN_RECORD_BACK_TO_GAME, mutableMapOf<String, Any?>())
                    }
                }
                // The inclusive flag also pops my_screen_record itself, leaving the destination
                // below it on top.
                fragment.findNavController().popBackStack(R.id.my_screen_record, true)
            } else {
                // 回到上一个页面
                fragment.findNavController().navigateUp()
            }
        }
    }

    override fun getPageName(): String = "我的录屏页面"

}
