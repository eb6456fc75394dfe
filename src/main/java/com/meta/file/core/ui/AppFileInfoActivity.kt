/*
 * Hosts a screen that reports how much storage one app uses against the phone's storage and lists
 * the app's files by category. onCreate inflates the layout, attaches click listeners to the share
 * and manage buttons, and wires a ClassifyFileAdapter whose select and click callbacks both read
 * the shared view model. While the activity is at least started, a StorageInfoCollectJob feeds
 * every view model state into the views and the adapter. The view model holds the state that the
 * helper classes reach through this activity.
 */
package com.meta.file.core.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.box.R
import app.fileinfo2.AppFileInfoViewModel
import app.fileinfo2.AppFileInfoViewModelFactory
import app.fileinfo2.ClassifyFileAdapter
import app.fileinfo2.FileListBottomSheetDialogFragment
import app.fileinfo2.AsyncState
import app.ui.click2.DialogClickListener
import kotlinx.coroutines.launch

class AppFileInfoActivity : AppCompatActivity() {

    /**
     * Created on first access and kept by the activity's ViewModelProvider, so a recreated
     * activity gets the same instance; it is public because ListItemClickAction and
     * StorageInfoCollectJob read it through the activity.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            AppFileInfoViewModelFactory()
        ).get(AppFileInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_file_info)

        val tvAppNameUse = findViewById<TextView>(R.id.tv_app_name_use)
        val progressApp = findViewById<View>(R.id.view_progress_app)
        val progressPhone = findViewById<View>(R.id.view_progress_phone)
        val tvAppName = findViewById<TextView>(R.id.tv_app_name)
        val pbLoadingSize = findViewById<View>(R.id.pb_loading_size)
        val tvAppUseSize = findViewById<TextView>(R.id.tv_app_use_size)
        val tvAppFileCount = findViewById<TextView>(R.id.tv_app_file_count)
        val tvAppUseSizeInfo = findViewById<TextView>(R.id.tv_app_use_size_info)
        val rvList = findViewById<RecyclerView>(R.id.recyclerView)
        val tvPhoneFreeSize = findViewById<TextView>(R.id.tv_phone_free_size)
        val btnShareFile = findViewById<Button>(R.id.btn_share_file)
        val btnManageFile = findViewById<Button>(R.id.btn_manage_file)

        btnShareFile.setOnClickListener(DialogClickListener(this, 16))

        btnManageFile.setOnClickListener(DispatchingClickListener(this, 19))

        val adapter = ClassifyFileAdapter()
        // Selecting an item whose handle text is empty does nothing; the launch runs in
        // lifecycleScope, but run itself starts the actual work in the view model's scope.
        adapter.onItemSelect = { item ->
            if (item.type.handleText.isNotEmpty()) {
                lifecycleScope.launch {
                    ListItemClickAction(this@AppFileInfoActivity, item).run()
                }
            }
        }
        // The state is read at click time, so a click before the file info has loaded only shows a
        // toast; the bottom sheet is given only the item's type.
        adapter.onItemClick = { item ->
            if (viewModel.state.value.appFileInfo !is AsyncState.Success) {
                Toast.makeText(
                    this,
                    "Please try again later",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (item.list.isEmpty()) {
                Toast.makeText(
                    this,
                    "List is Empty",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                FileListBottomSheetDialogFragment.newInstance(item.type)
                    .show(
                        supportFragmentManager,
                        "file_list"
                    )
            }
        }
        rvList.adapter = adapter

        lifecycleScope.launch {
            // Collection starts on each start and is cancelled on each stop, so views update only
            // while visible and a fresh job subscribes again after the user returns.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                StorageInfoCollectJob(
                    this@AppFileInfoActivity,
                    tvAppNameUse,
                    tvPhoneFreeSize,
                    tvAppUseSize,
                    tvAppFileCount,
                    tvAppUseSizeInfo,
                    pbLoadingSize,
                    progressApp,
                    progressPhone,
                    adapter
                ).run()
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
