/*
 * Lists the screen recordings found in the record SDK directory and lets the user delete or share
 * each one, with a prompt banner that copies its text to the clipboard. initView logs a show event
 * with the gameId from the navigation arguments. It then wires the title bar, banner, RecyclerView
 * and adapter click handlers, and observes the view model's results and toast events.
 * loadFirstData starts the load whose output reaches the results observer. Both back actions go
 * through navigateBackOrExit, which chooses the route from the packageName argument.
 */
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
import com.meta.box.util.extension.showToast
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

    /**
     * Inflates the layout without a parent and without attaching it, and binds the result for this
     * fragment.
     */
    override val binding: FragmentMyScreenRecordBinding by FragmentViewBindingProperty(this) {
        FragmentMyScreenRecordBinding.bind(layoutInflater.inflate(R.layout.fragment_my_screen_record, null, false))
    }

    private val viewModel by viewModel<ScreenRecordViewModel>()

    private val navArgs by navArgs<MyScreenRecordArgs>()

    private val interactor: UniGameStatusInteractor by inject()

    /**
     * Created on first access, so the load-more listener is attached only once, however often
     * initView runs.
     */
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

        // Shows the toast and then copies the title text joined directly to the edit-text content,
        // so a title "A" and content "B" copy "AB".
        binding.rlParentPrompt.setClickListener {
            showToast("录屏\"口令\"已设置到剪切板")
            CommonUtils.copyText2Clipboard(CommonUtils.getApp(), "${binding.tvParentPromptTitle.text}${binding.etParentPromptContent.text}")
        }

        // 列表 & 适配器
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }

        // ItemChild 点击处理（删除/分享）
        adapter.addChildClickViewIds(R.id.iv_close, R.id.tv_share)
        adapter.setDebouncedItemChildClick(ItemClickHandler(this))
        adapter.setOnItemClickListener(ListItemClickListener(this, 5))

        // 观察列表状态
        viewModel.results.observe(viewLifecycleOwner) { ListDataObserver(this)(it) }
        observerForceRemoveActionLiveData()
    }

    // 删除成功提示
    private fun observerForceRemoveActionLiveData() = viewModel.toastEvent.observe(viewLifecycleOwner) {
        // Null toast events are ignored rather than shown as empty toasts.
        if (it != null) showToast(it)
    }

    /** Deletes a recording the user confirmed in the row's delete dialog (ItemClickHandler). */
    fun deleteFile(filePath: String) {
        viewModel.deleteVideoFile(filePath)
    }

    override fun loadFirstData() {
        // Takes the recording directory from the current context. Results arrive through the
        // results observer, not a return value.
        viewModel.loadData(ScreenRecordUtils.getRecordSdkDir(requireContext()))
    }

    /**
     * Hides the list and shows the empty layout, both animated. The back-to-game button gets the
     * same navigation as the title-bar back action.
     */
    fun showEmptyState() {
        // 显示空状态视图并提供返回按钮
        binding.recyclerView.setVisibilityAnimated(false)
        binding.llParentEmpty.setVisibilityAnimated(true)
        binding.tvBackToGame.setClickListener {
            navigateBackOrExit(this@MyScreenRecordListFragment)
        }
    }

    companion object {

        /**
         * A non-blank packageName pops the back stack up to and including the my_screen_record
         * destination. A null or blank one falls back to navigateUp.
         */
        private fun navigateBackOrExit(fragment: MyScreenRecordListFragment) {
            // path 无效时直接回退到上一个页面（navigateUp）
            val path = fragment.navArgs.packageName
            if (!path.isNullOrBlank()) {
                // The tracking launch is only scheduled on MainScope, so the pop below runs
                // without waiting for it.
                MainScope().launch {
                    withContext(Dispatchers.Main) {
                        EventTracker.trackEvent(EventCatalog.MY_SCREEN_RECORD_BACK_TO_GAME, mutableMapOf<String, Any?>())
                    }
                }
                fragment.findNavController().popBackStack(R.id.my_screen_record, true)
            } else {
                // 回到上一个页面
                fragment.findNavController().navigateUp()
            }
        }
    }

    override fun getPageName(): String = "我的录屏页面"

}
