/*
 * Runs the handler for a selected classification item once the app file info has loaded, and
 * otherwise shows a retry toast.
 */
package com.meta.file.core.ui

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fileinfo2.AsyncState
import app.fileinfo2.FileClassifyItem
import app.fileinfo2.HandleFileTask

class ListItemClickAction(
    private val activity: AppFileInfoActivity,
    private val item: FileClassifyItem
) {

    fun run() {
        val viewModel = activity.viewModel
        if (viewModel.state.value.appFileInfo !is AsyncState.Success) {
            Toast.makeText(
                activity,
                "Please try again later",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Launched in the view model's scope on the IO dispatcher, so the task is not tied to the
        // activity's lifecycle scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            HandleFileTask(viewModel, item, activity).run()
        }
    }
}
