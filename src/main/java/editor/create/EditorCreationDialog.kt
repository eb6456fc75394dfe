/*
 * Abstract fragment base that builds and handles the options menu for one creation entry, using
 * the draft info and feature toggles in an EditorCreationShowInfo. showOptionsDialog reports
 * analytics, works out which options apply, and shows a SimpleListDialog whose selection callback
 * sends each option to navigation, rollback, cloud upload, rename, copy, delete or backup loading.
 * Long-running work shows the loading overlay first and then runs in a coroutine: upload runs in
 * the view model scope, while copy and backups run in the view lifecycle scope. Subclasses supply
 * the loading view, the view model, message display and reload.
 */
package editor.create

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.editor.cloud.ZenvaDexCommonDialog
import com.meta.box.ui.editor.local.RenameLocalDialog
import com.meta.box.ui.view.LoadingView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dialog2.SimpleListDialog
import app.editor2.BaseEditorFragment
import app.navigation.GameDetailNavigator
import app.util6.ToastUtil2
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shared actions for Editor Creation Dialog
 */
abstract class EditorCreationDialog : BaseEditorFragment() {

    companion object {
        /**
         * Builds the analytics map shared by several events. Missing values fall back to an empty
         * string, or to "1" for status. The "ugcid" key is added only when ugcId is non-null. For
         * example, an entry with no draft and no ugcId gives gameid set to the parent game code or
         * "", status "1" and fileid "".
         */
        fun buildReportParams(item: EditorCreationShowInfo): HashMap<String, Any> {
            return hashMapOf<String, Any>(
                "gameid" to (item.getParentGameCode() ?: ""),
                "status" to (item.draftInfo?.auditStatus ?: "1"),
                "fileid" to (item.draftInfo?.jsonConfig?.fileId ?: "")
            ).apply {
                if (item.ugcId != null) {
                    put("ugcid", item.ugcId ?: "")
                }
            }
        }
    }

    /**
     * 游戏json数据创建游戏入口的menu
     */
    fun showOptionsDialog(
        item: EditorCreationShowInfo,
    ) {
        // Reported every time the menu is opened, before any option is worked out.
        buildReportParams(item).also {
            EventTracker.trackWithMap(EventCatalog.We, it)
        }

        // Only a toast; the menu is still built and shown for a draft under review.
        if (item.draftInfo?.underReview() == true) {
            ToastUtil2.showToastRes(R.string.editor_publishing)
        }
        // True when there is no draft or the draft does not report canCopy() as true, so the copy
        // option appears only for copyable drafts.
        val canNotCloudCopy = if (item.draftInfo != null) {
            item.draftInfo?.canCopy() != true
        } else {
            true
        }
        // With a draft, this is true only when its config exists and reports no local backup; with
        // no draft it is true. The rollback option and its shown-event depend on this being false.
        val isLocalCreation = if (item.draftInfo != null) {
            (item.draftInfo?.jsonConfig?.let { config ->
                !config.hasLocalBackup
            } == true)
        } else {
            true
        }
        // The cloud-save option needs both the showZenvaDex toggle and a draft.
        val hideZenvaDex =
            !(PandoraToggle.showZenvaDex && item.draftInfo != null)
        // Rename is offered only for drafts that have no ugcInfo, and only when the ugcRename
        // toggle is on.
        val underLocal = PandoraToggle.ugcRename
                && item.draftInfo != null
                && item.ugcInfo == null
        val hasAvailableUgc = item.hasAvailableUgcGame()

        //以下是点击列表条目内容
        //进入当前版本的创作
        val enterGameDetail = SimpleListData(getString(R.string.enter_ugc_game_detail))
        //选择回档
        val selectBackUps =
            SimpleListData(getString(R.string.select_backups), desc = getString(R.string.select_backups_desc))
        //回滚热更版本
        val rollbackLanvaLioVersion = SimpleListData(getString(R.string.rollback_hot_patch_version))
        //更新到云存档
        val updateToServer = SimpleListData(getString(R.string.update_to_cloud_save), desc = getString(R.string.editor_cloud_save))
        val renameLocalGame = SimpleListData(getString(R.string.rename_local_game))
        val copyLocalGame = SimpleListData(getString(R.string.copy))
        val deleteEditorGameDialog = SimpleListData(getString(R.string.comment_delete))
        // Options are added in a fixed order, and delete is always present as the last entry.
        val options = ArrayList<SimpleListData>().also { options ->
            if (hasAvailableUgc) {
                options.add(enterGameDetail)
            }
            if (item.draftInfo != null && PandoraToggle.isAutoBackups) {
                // This event fires while the menu is being built, not when the backup option is
                // chosen.
                EventTracker.trackWithMap(EventCatalog.Bh, null)
                options.add(selectBackUps)
            }
            if (!isLocalCreation) {
                options.add(rollbackLanvaLioVersion)
            }
            if (!hideZenvaDex) {
                options.add(updateToServer)
            }
            if (underLocal) {
                options.add(renameLocalGame)
            }
            if (!canNotCloudCopy) {
                options.add(copyLocalGame)
            }
            options.add(deleteEditorGameDialog)
        }
        val dialogFragment = SimpleListDialog().also { dialog ->
            dialog.items = options
            dialog.selectable = true
            // The branches match the selected item against the option values created above, so any
            // new option needs both an entry in the list and a branch here.
            dialog.onItemSelected = {
                when (it) {
                    enterGameDetail -> {
                        // Checks the entry again; if there is no available UGC game or ugcId is
                        // null, the selection does nothing.
                        if (item.hasAvailableUgcGame()) {
                            item.ugcId?.let { ugcId ->
                                EventTracker.trackWithPairs(
                                    EventCatalog.Ve,
                                    "ugcid" to (item.ugcId ?: "")
                                )
                                // Opens the UGC detail page with isStartGame set to false, so the
                                // game is not launched. The click time is stamped at the moment of
                                // selection.
                                GameDetailNavigator.navigateToUgcDetail(
                                    fragment = this@EditorCreationDialog,
                                    gameId = ugcId,
                                    resIdBean = ResIdBean()
                                        .setGameId(ugcId.toString())
                                        .setClickGameTime(System.currentTimeMillis())
                                        .setTsType(ResIdBean.TS_TYPE_UCG)
                                        .setCategoryID(7004)
                                        .setGameCode(item.getParentGameCode()),
                                    ugcCode = item.getParentGameCode(),
                                    isStartGame = false
                                )
                            }
                        }
                    }
                    rollbackLanvaLioVersion -> {
                        item.draftInfo?.let {
                            val jsonConfig = it.jsonConfig
                            val file = it.path
                            // Passes the draft's config and file path to the subclass rollback
                            // handling.
                            onClickRollbackGame(jsonConfig, file, false, true)
                        }
                    }

                    updateToServer -> {
                        item.draftInfo?.let {
                            // A draft with no cloudId is uploaded straight away as a new import
                            // (not a delete, with no show info). A draft with a cloudId goes
                            // through an "override" confirmation dialog whose actions are bound to
                            // the draft path.
                            if (it.jsonConfig.cloudId == null) {
                                val file = it.path
                                startFileImport(File(file), false, null)
                            } else {
                                ZenvaDexCommonDialog.newInstance(
                                    it.jsonConfig.thumb ?: "",
                                    "override",
                                    ScopedLaunchAction(this@EditorCreationDialog, it.path),
                                    FileOpenAction(this@EditorCreationDialog, it.path),
                                    null
                                ).show(
                                    childFragmentManager, "create_show_override"
                                )
                            }
                        }
                    }
                    renameLocalGame -> {
                        item.draftInfo?.let {
                            val filePath = it.path
                            val reportUrl = EventCatalog.Kc
                            EventTracker.trackEvent(reportUrl)
                            val dialog = RenameLocalDialog().apply {
                                // The rename dialog gets its request key, the current name (empty
                                // when null) and the draft path through arguments.
                                arguments = bundleOf(
                                    "requestKey" to "request_key_editor_creation",
                                    "currentName" to (it.jsonConfig.name ?: ""),
                                    "filePath" to filePath
                                )
                            }
                            dialog.show(childFragmentManager, "RenameLocalDialog")
                        }
                    }

                    copyLocalGame -> {
                        val reportUrl = EventCatalog.Xe
                        EventTracker.trackWithMap(reportUrl, buildReportParams(item))
                        // The overlay is shown before the copy task starts. The task runs in
                        // viewLifecycleOwner's scope, so it is cancelled if the view is destroyed.
                        item.draftInfo?.let { info ->
                            getLoadingView().showWithBackground(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.black_40
                                ), false
                            )
                            val task = CopyGameTask(info, this@EditorCreationDialog)
                            viewLifecycleOwner.lifecycleScope.launch { task.run() }
                        }
                    }

                    deleteEditorGameDialog -> {
                        EventTracker.trackWithMap(EventCatalog.Ye, buildReportParams(item))
                        // hasDraft decides which confirmation dialog is used for deletion.
                        val hasDraft = item.draftInfo != null

                        if (PandoraToggle.showZenvaDex && hasDraft) {
                            EventTracker.trackWithMap(EventCatalog.Ze, buildReportParams(item))

                            // hasDraft guarantees draftInfo is non-null here. The dialog uses
                            // "delete" mode, with separate actions for showing, confirming the
                            // delete and reporting.
                            ZenvaDexCommonDialog.newInstance(
                                item.draftInfo?.jsonConfig?.thumb ?: "",
                                "delete",
                                ReportEditorShowAction(
                                    this@EditorCreationDialog,
                                    item,
                                    File(item.draftInfo?.path!!)
                                ),
                                LaunchDeleteCreationAction(this@EditorCreationDialog, item),
                                ReportDeleteEventAction(this@EditorCreationDialog, item),
                            ).show(
                                childFragmentManager, "create_show_delete"
                            )
                        } else {
                            // The same Ze event is reported in both branches, so it counts delete
                            // prompts whichever dialog is used.
                            EventTracker.trackWithMap(EventCatalog.Ze, buildReportParams(item))

                            SimpleDialogFragment.Builder(this@EditorCreationDialog).apply {
                                setTitle(getString(R.string.alert))
                                setContent(getString(R.string.delete_creation))
                                setLeftButton(getString(R.string.dialog_cancel), leftLightBackground = false)
                                setRightButton(
                                    getString(R.string.comment_delete),
                                    rightLightBackground = true
                                )
                                // The right (delete) button runs ShowInfoLogAction and the left
                                // (cancel) button runs ShowInfoCfLogAction; both are bound to this
                                // fragment and the entry.
                                rightCallback = ShowInfoLogAction(this@EditorCreationDialog, item)
                                leftCallback = ShowInfoCfLogAction(this@EditorCreationDialog, item)
                            }.showInActivity(requireActivity(), "normalShowDeleteSaveDialog")
                        }
                    }

                    selectBackUps -> {
                        val config = item.draftInfo
                        config?.let {
                            EventTracker.trackEvent(EventCatalog.Ch)
                            val gameId = config.jsonConfig.fileId
                            // Backups are loaded only when the draft config has a fileId; without
                            // one, the selection only reports the Ch event.
                            if (gameId != null) {
                                val file = config.path
                                val backupsDialogLoader =
                                    BackupsDialogLoader(file, gameId, this@EditorCreationDialog)
                                // launchWhenResumed delays the load until the fragment is resumed,
                                // so the backups dialog is not opened while it is paused.
                                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    backupsDialogLoader.load()
                                }
                            }
                        }
                    }

                    else -> { // Default
                        // Any other selection reports f9 with the draft's ids, using an empty
                        // string for missing ids and "1" for a missing status. Nothing is reported
                        // when there is no draft.
                        item.draftInfo?.let { draftInfo ->
                            EventTracker.trackWithPairs(
                                EventCatalog.f9,
                                "gameid" to (draftInfo.jsonConfig.gid ?: ""),
                                "fileid" to (draftInfo.jsonConfig.fileId ?: ""),
                                "status" to (draftInfo.auditStatus ?: "1"),
                                "ugcid" to (draftInfo.jsonConfig.id ?: "")
                            )
                        }
                    }
                }
            }
        }

        // Invoked just before the menu is shown
        val reportRollbackShown = {
            if (!isLocalCreation) {
                // Reports wg only when the rollback option is part of this menu.
                item.draftInfo?.let { draftInfo ->
                    EventTracker.trackWithPairs(
                        EventCatalog.wg,
                        "gameid" to (draftInfo.jsonConfig?.gid ?: ""),
                        "fileid" to (draftInfo.jsonConfig?.fileId ?: ""),
                    )
                }
            }
        }

        // The report runs synchronously just before the dialog is shown, so it fires once per menu
        // opening.
        reportRollbackShown()
        dialogFragment.let { dialog ->
            dialog.show(childFragmentManager, "local")
        }
    }

    /**
     * Starts an upload of the given file. isDelete and editorShowInfo are passed unchanged to
     * UploadTask.
     */
    fun startFileImport(
        createFile: File,
        isDelete: Boolean,
        editorShowInfo: EditorCreationShowInfo?,
    ) {
        // The overlay is shown before the coroutine starts, so the user sees progress at once.
        getLoadingView().showWithBackground(
            ContextCompat.getColor(requireContext(), R.color.black_40),
            false,
        )

        val viewModel = getCreateViewModel()
        // The application context is captured before launching, because requireContext() throws
        // once the fragment is detached. Using it also keeps the task from holding the fragment's
        // context.
        val applicationContext = requireContext().applicationContext
        // Runs in the view model scope rather than the view lifecycle scope, so the upload is not
        // cancelled when the fragment's view is destroyed.
        viewModel.viewModelScope.launch {
            UploadTask(
                createFile,
                isDelete,
                editorShowInfo,
                viewModel,
                applicationContext,
            ).run()
        }
    }


    /**
     * Confirmed delete from the plain dialog: the same overlay and delete as the ZenvaDex dialog's
     * delete action.
     */
    fun applyDeleteCreation(info: EditorCreationShowInfo) {
        getLoadingView().showWithBackground(
            ContextCompat.getColor(requireContext(), R.color.black_40),
            false,
        )
        // The deletion itself is done by the view model, which gets the entry and the current
        // context.
        getCreateViewModel().deleteCreation(info, requireContext())
    }

    /**
     * Subclass hook for showing a text message to the user.
     */
    abstract fun showMessage(msg: String)

    /**
     * Subclass hook for refreshing the displayed creations.
     */
    abstract fun reload()

    /**
     * Supplies the overlay shown during copy, upload and delete.
     */
    abstract fun getLoadingView(): LoadingView

    /**
     * Supplies the view model whose scope runs uploads and which performs deletions.
     */
    abstract fun getCreateViewModel(): EditorCreateViewModel
}
