/*
 * Shows a full-screen share sheet for a UGC item, plus a second full-screen dialog for typing a
 * message. Sharing to friends first sends any non-blank text to the API for a check, then creates
 * share info through the API and stores the platform and share info in pendingShare. A
 * ShareResultEvent from the event bus, which is registered in onStart and unregistered in onStop,
 * turns pendingShare into a success, failure or cancel report and then clears it. Coroutines run
 * on MainScope and check isShowing after suspending, so a closed dialog ignores late results.
 * detail must be set before fetchShareInfo or reportResult runs, because both read it.
 */
package app.mgs.input

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.meta.box.util.extension.hideKeyboard as hideSoftInput
import com.meta.box.util.extension.showKeyboard as showSoftInput
import app.share.ShareUtils
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.conversation.CheckMessage
import com.meta.box.data.model.event.share.ShareResultEvent
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.data.model.game.share.UgcShareAdditional
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.util.extension.setClickListener
import app.data.api.MetaApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.viewbinding.ShareInputBinding
import app.viewbinding.ShareSaveImageBinding
import app.util6.KeyboardHeightMonitor
import app.util6.SimInfoHelper
import app.util6.ToastUtil2
import app.dialog2.createFullScreenDialog
import app.dialog2.DialogHelper

class ShareUgcPublishDialog(
    app: Application,
    val activity: Activity,
    val gameId: Long,
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * Set in init only when a window exists, so reading it after the null-window branch throws.
     */
    lateinit var binding: ShareSaveImageBinding

    /**
     * Root of inputDialog's content, set under the same window rule as binding.
     */
    lateinit var inputBinding: ShareInputBinding

    /**
     * Not assigned in this class; the caller must set it before any fetch or report, since its id
     * and gameCode are read.
     */
    lateinit var detail: UgcDetailInfo

    /**
     * Resolved from the global Koin container on the first read of value, not at construction.
     */
    val apiService: Lazy<MetaApiService> = lazy { GlobalContext.get().get<MetaApiService>() }

    /**
     * Platform and share info waiting for a ShareResultEvent; onEvent and reportResult clear it.
     */
    var pendingShare: Pair<SharePlatformInfo, GameDetailShareInfo>? = null

    private var inputDialog: Dialog? = null

    /**
     * Holds the latest fetchShareInfo coroutine so onStop can cancel it.
     */
    private var shareInfoJob: Job? = null

    private val context = app

    init {
        // Without a window the dialog cannot host views, so it is dismissed and none of the
        // lateinit bindings are set.
        if (window == null) {
            dismiss()
        } else {
            val layoutInflater = LayoutInflater.from(app)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            binding =
                ShareSaveImageBinding.bind(layoutInflater.inflate(R.layout.dialog_share_ugc_publish, null, false))
            DialogHelper.setupFullScreenDialog(activity, app, this, binding.root, 17)
            inputBinding =
                ShareInputBinding.bind(layoutInflater.inflate(R.layout.dialog_share_ugc_publish_input, null, false))
            // On HarmonyOS the input dialog uses its own style and a keyboard-height monitor whose
            // callback value goes straight into setInputVisible.
            val isHarmonyOS = SimInfoHelper.isHarmonyOs()
            inputDialog = if (isHarmonyOS) {
                createFullScreenDialog(activity, app, inputBinding.root, R.style.GameInputDialog_HarmonyOs)?.apply {
                    KeyboardHeightMonitor.register(activity) {
                        setInputVisible(it)
                    }
                }
            } else {
                createFullScreenDialog(activity, app, inputBinding.root, R.style.GameInputDialog)
            }
            // When the input dialog is cancelled, this also hides it and the soft keyboard.
            inputDialog?.setOnCancelListener {
                setInputVisible(false)
            }
            Glide
                .with(binding.ivBg)
                .load("https://cdn.share-assets.example/1679630105521_053.png")
                .into(binding.ivBg)

            Glide
                .with(binding.ivBgSaveImage)
                .load("https://cdn.share-assets.example/1679630105431_833.png")
                .into(binding.ivBgSaveImage)

            // Clickable so taps on the overlay don't reach binding.root, whose click dismisses the
            // dialog; both retry listeners go through startJob.
            binding.loadingView.apply {
                isClickable = true
                showLoading(false)
                setNetErrorClickListener {
                    showLoading(false)
                    startJob()
                }

                setRetryClickListener {
                    showLoading(false)
                    startJob()
                }
            }
            // Consumes taps inside the share card so they don't fall through to the dismissing
            // root listener.
            binding.clShare.apply {
                isClickable = true
            }
            binding.root.setClickListener {
                dismiss()
            }
            binding.ivClose.setClickListener {
                dismiss()
            }
        }
    }

    /**
     * Each call makes a new MainScope, so onStop does not cancel the returned Job; while showing,
     * it only calls showLoading(false).
     */
    fun startJob(): Job = MainScope().launch {
        if (!isShowing) return@launch
        binding.loadingView.showLoading(false)
    }

    // Sends the share to the friends selected in the list, after the typed message passed the check
    fun shareToMetaFriends() {
        // Returns silently when the list has no FriendShareAdapter or no uuid is checked.
        val adapter = binding.rvFriends.adapter as? FriendShareAdapter ?: return
        val selected = adapter.checkedUuids
        if (selected.isNullOrEmpty()) return
        binding.loadingView.showLoading(false)
        setInputVisible(false)
        // isPlatformInstalled returns true for MetaFriends, so the fetch below is not blocked by
        // the install check.
        val info = SharePlatformInfo(SharePlatformType.MetaFriends, 0, 0)
        val message = inputBinding.tvInput.text?.toString() ?: ""
        // Only the first checked uuid is used, both as the check target and as the toUserName
        // argument of fetchShareInfo.
        val toUuid = selected.first()
        // Shared by the blank and checked paths. It fetches only on success with data true;
        // otherwise it toasts the server message, or an empty string when that is null.
        val onChecked: (DataResult<Boolean>) -> Unit = { result ->
            if (result.isSuccess && result.data == true) {
                fetchShareInfo(info, 0L, toUuid) { shareInfo ->
                    if (shareInfo != null) {
                        pendingShare = Pair(info, shareInfo)
                    }
                }
            } else {
                ToastUtil2.showToast(result.message ?: "")
            }
        }
        // Blank text skips the API, e.g. "  " goes straight to fetching as if approved.
        if (message.isBlank()) {
            onChecked(DataResult.success(true))
        } else {
            // Fills toUuid and imMsg.imContent.content, then collects the result flow;
            // CheckMessageCollector drops results if the dialog has closed in the meantime.
            MainScope().launch {
                val request = CheckMessage()
                val imMsg = CheckMessage.ImMsg()
                val imContent = CheckMessage.ImMsg.ImContent()
                request.toUuid = toUuid
                imContent.content = message
                imMsg.imContent = imContent
                request.imMsg = imMsg
                apiService.value.checkMessage(request)
                    .collect(CheckMessageCollector(this@ShareUgcPublishDialog, onChecked))
            }
        }
    }

    /**
     * hide keeps inputDialog alive for reuse; onStop is what dismisses it and drops the reference.
     */
    fun setInputVisible(inputVisible: Boolean) {
        if (inputVisible) {
            inputDialog?.show()
            inputBinding.tvInput.showSoftInput()
        } else {
            inputDialog?.hide()
            inputBinding.tvInput.hideSoftInput()
        }
    }

    /**
     * Creates server share info for detail, converts it with ShareUtils, passes it to call (null
     * on failure) and then reports the outcome with toUserId and toUserName. If the platform is
     * judged not installed, it toasts and returns without ever invoking call.
     */
    fun fetchShareInfo(
        data: SharePlatformInfo,
        toUserId: Long,
        toUserName: String,
        call: (GameDetailShareInfo?) -> Unit
    ) {
        if (!isPlatformInstalled(activity, data)) {
            ToastUtil2.showToast(activity.getString(R.string.application_is_not_installed))
            return
        }
        shareInfoJob = MainScope().launch {
            val dataResult = apiService.value.createShare(
                data.platform.platformName,
                "ugcDetail",
                UgcShareAdditional.create(detail.id),
            )
            // After the suspending request the dialog may have closed; in that case neither call
            // nor the report runs.
            if (!isShowing) return@launch
            // A success with null data also yields null, which leads to the failure toast and an
            // error report below.
            val gameDetailShareInfo = if (dataResult.isSuccess) {
                dataResult.data?.let {
                    ShareUtils.buildUgcDetailShareInfo(detail, it, 2L)
                }
            } else {
                null
            }
            call.invoke(gameDetailShareInfo)
            //上报虚拟监管分享事件 - 行为级别上报
            val share: DataResult<Pair<SharePlatformInfo, GameDetailShareInfo?>> =
                if (gameDetailShareInfo != null) {
                    DataResult.success(Pair(data, gameDetailShareInfo))
                } else {
                    ToastUtil2.showToast(activity.getString(R.string.create_share_info_failed))
                    // The error result still carries the platform, paired with null share info and
                    // the API message or "".
                    DataResult.error(message = dataResult.message ?: "", data = Pair(data, null))
                }
            ShareUtils.reportVirtualSupervise(
                gameId,
                data.platform.platformCode,
                detail.gameCode ?: "",
                share,
                2L,
                toUserId,
                toUserName,
            )
        }
    }

    /**
     * Only the two platforms with a package lookup can return false, and any Throwable from the
     * lookup counts as not installed. Every other platform, MetaFriends included, counts as
     * installed.
     */
    fun isPlatformInstalled(context: Context, data: SharePlatformInfo): Boolean {
        return when (data.platform) {
            SharePlatformType.WeChat -> {
                val info = try {
                    context.packageManager.getPackageInfo("com.tencent.mm", 0)
                } catch (e: Throwable) {
                    null
                } != null
                info
            }

            SharePlatformType.QQ -> {
                val info = try {
                    context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
                } catch (e: Throwable) {
                    null
                } != null
                info
            }

            else -> true
        }
    }

    /**
     * Works only while registered from onStart and does nothing without a pending share. Statuses
     * other than the three listed send no report.
     */
    @Subscribe
    fun onEvent(shareResult: ShareResultEvent) {
        val shareInfo = pendingShare ?: return
        val status = shareResult.status
        when (status) {
            ShareResultEvent.Status.SUCCESS -> {
                reportResult(
                    ShareResult.Success(
                    platform = shareInfo.first.platform,
                    shareInfo = shareInfo.second,
                ))
            }


            ShareResultEvent.Status.FAIL -> {
                reportResult(
                    ShareResult.Failed(
                    shareInfo.first.platform,
                    shareInfo.second,
                    shareResult.msg,
                ))
            }


            ShareResultEvent.Status.CANCEL -> {
                reportResult(
                    ShareResult.Canceled(
                    platform = shareInfo.first.platform,
                    shareInfo = shareInfo.second,
                ))
            }

            else -> Unit
        }
        // Clears pendingShare after every status, including unreported ones, so one share is never
        // reported twice.
        pendingShare = null
    }

    /**
     * Sends the share id from the pending info along with the platform code, and clears
     * pendingShare.
     */
    fun reportResult(result: ShareResult) {
        ShareUtils.reportShareResult(
            gameId,
            detail.gameCode ?: "",
            result.platform.platformCode,
            result,
            result.shareInfo.shareId,
            2L
        )
        pendingShare = null
    }

    /**
     * Event bus registration lasts only from start to stop.
     */
    override fun onStart() {
        super.onStart()
        startJob()
        CpEventBus.register(this)
    }

    /**
     * Order matters: keyboard and monitor first, then the bus, the pending fetch and the input
     * dialog, and finally dismiss, so stopping always closes this dialog too.
     */
    override fun onStop() {
        inputBinding.tvInput.hideSoftInput()
        KeyboardHeightMonitor.unregister(activity)
        CpEventBus.unregister(this)
        shareInfoJob?.cancel()
        shareInfoJob = null
        inputDialog?.dismiss()
        inputDialog = null
        dismiss()
    }


}
