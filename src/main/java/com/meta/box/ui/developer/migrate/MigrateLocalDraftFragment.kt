/*
 * Shows the local drafts from LocalDraftViewModel in a refreshable list, and tapping an item's
 * more button starts the activity named com.meta.envedit.EditorActivity with that draft's absolute
 * file path. refresh() feeds the localDrafts LiveData, and its observer hands each list to the
 * adapter. The click path goes through migrateLauncher, which initView registers with the
 * pass-through IntentContract.
 */
package com.meta.box.ui.developer.migrate

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.FragmentEditorMigrateBinding
import app.editor.rename.EditorLocalAdapter
import draft.LocalDraftViewModel
import app.kv.MetaKVStore
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import app.viewbinding.property.FragmentViewBindingProperty

class MigrateLocalDraftFragment : BaseFragment() {
    /**
     * Assigned in initView; clicks can only arrive after initView returns, so the click listener
     * never sees it uninitialized.
     */
    private lateinit var migrateLauncher: ActivityResultLauncher<Intent>

    val viewModel by viewModel<LocalDraftViewModel>()

    override val binding: FragmentEditorMigrateBinding by FragmentViewBindingProperty(this) {
        FragmentEditorMigrateBinding.inflate(layoutInflater)
    }


    val adapter by lazy { EditorLocalAdapter(Glide.with(this)) }

    /**
     * Resolved from the Koin scope on first use, which is the tvEnv line in initView.
     */
    private val env: MetaKVStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun getPageName() =  "迁移本地工程至海外"

    override fun initView() {
        binding.tvEnv.text = "当前环境：${env.gameStore.getCurDevEnvType()}, release"
        binding.titleBar.setOnBackClickedListener {
           findNavController().navigateUp()
        }
        binding.recyclerView.adapter = adapter
        binding.refresh.setOnRefreshListener {
            viewModel.refresh()
        }

        adapter.setOnItemChildClickListener { _, view, pos ->
            if (view.id == R.id.tv_more) {
                val file = File(adapter.data[pos].path)

                val intent = Intent()
                // The target is named by a class string in this app's package, so nothing at
                // compile time ties it to a real activity.
                intent.component = ComponentName(this.requireContext(), "com.meta.envedit.EditorActivity")
                intent.putExtra("editor_file_name", file.absolutePath)

                migrateLauncher.launch(
                    intent)
            }
        }

        migrateLauncher = registerForActivityResult(IntentContract()) {
        }

        viewModel.localDrafts.observe(viewLifecycleOwner) {
            adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, it)
        }

    }

    /**
     * The initial load uses the same refresh() as pull-to-refresh, so both paths update the list
     * through the localDrafts observer.
     */
    override fun loadFirstData() {
        viewModel.refresh()
    }

    class IntentContract : ActivityResultContract<Intent, Intent?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input // 直接返回输入的 Intent
        }

        /**
         * resultCode is ignored, so a cancelled launch still yields its data Intent, or null when
         * none was returned.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent // 返回 Activity 的结果数据
        }
    }
}
