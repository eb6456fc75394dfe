package androidx.camera.camera2.interop

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dispatch.w0_2
import cn.shuzilm.core.Listener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.android.bobtail.common.statistical.event.MessageManager
import com.meta.android.bobtail.manager.bean.base.BaseAdBean
import com.meta.android.bobtail.ui.activity.BobtailWebActivity
import com.meta.android.bobtail.ui.view.TouchDispatchListener
import com.meta.android.bobtail.util.IntentUtil
import com.meta.android.bobtail.util.RepeatCall
import com.meta.box.R
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment
import com.meta.box.ui.gametag.TagGameListFragment
import com.meta.box.ui.parental.GameManagerFragment
import com.meta.box.ui.permission.GamePermissionActivity
import com.meta.box.ui.qrcode.QRCodeScanFragment
import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment
import com.meta.box.ui.view.richeditor.RichInputConnectionWrapper
import com.meta.box.ui.view.richeditor.RichUtils
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.INetInstaller
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.handlers.b
import app.viewbinding.TabUnreadBinding as IndicatorGameManagerBinding
import app.editor.tab.EditorSquareFragment
import f6.j_2
import f6.k_2
import i5.l_2
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.w_2
import app.parental.GameCategorySearchEmptyFragment
import app.parental.GameManagerSearchViewModel
import app.fetch.BitmapPathQRParam
import app.fetch.DecodeQRIfIdle
import com.google.android.exoplayer2.util.ListenerSet
import util.SettingsRepo
import app.util6.ToastUtil2
import app.webview.FileChooserWebChromeClient
import zu.e_2
import timber.log.Timber

/*
 * The kinds of CallbackDispatcher that nothing in the app creates: only DeveloperEnvFragment
 * (kind 8, its QR-scan launcher) and MyGameFragment (kind 13, its tabs) create one. Kept here
 * unchanged, out of the build, so kinds 8 and 13 compile.
 */
// Shared callback object; kind selects which behaviour a multi-use callback runs.
class CallbackDispatcherUncalled(val owner: Any, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Void>,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Any?>,
    l_2,
    RepeatCall.whileTask,
    IntentUtil.IntentResultListener,
    IDownloadZipPreChunkFilter,
    i2.c_2,
    ActivityResultCallback<Any?>,
    e_2,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    TabLayoutMediator.TabConfigurationStrategy,
    RichInputConnectionWrapper.BackspaceListener,
    Listener {

    /**
     * The array always holds exactly one element. If j_2.a.b accepts the format, k_2 wraps
     * j_2.a.a's result with the format; otherwise d6.k_2.b builds the element.
     */
    override fun a(): Array<i5.h_2> {
        val format = owner as w0_2
        val decoderFactory = j_2.a
        return arrayOf<i5.h_2>(
            if (decoderFactory.b(format)) k_2(decoderFactory.a(format), format) else d6.k_2.b(format)
        )
    }

    /**
     * The Resolver contract uses the returned object only to label the future in its toString
     * output.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return Camera2CameraControl.e(owner as Camera2CameraControl, completer)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(owner as View, inputContentInfo, flags, opts)
    }

    override fun isPre(key: String?): Boolean {
        return (owner as INetInstaller).addZipPreChunkFilter(key)
    }

    /**
     * The uri and headers are ignored, so the result is the same as a().
     */
    override fun c(
        uri: Uri,
        headers: Map<String, List<String>>
    ): Array<i5.h_2> {
        return a()
    }

    override fun run(): Boolean {
        return MessageManager.requestPlatform(owner as Map<*, *>)
    }

    override fun d(date: Date) {
        val profileViewModel = owner as EditProfileFragment
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        // Calendar field 1 is YEAR, 2 is the zero-based MONTH and 5 is DAY_OF_MONTH. The month
        // therefore needs the +1 below.
        val year = calendar.get(1)
        var month = calendar.get(2)
        month += 1
        val day = calendar.get(5)
        // Single digits are zero-padded, so month 3 and day 7 become "03" and "07".
        val monthStr: String = if (month >= 10) {
            month.toString()
        } else {
            "0${month}"
        }
        val daStr: String = if (day >= 10) {
            day.toString()
        } else {
            "0${day}"
        }
        // While clearBirthday is set, the picked date is never shown and the description is
        // emptied instead.
        if (profileViewModel.viewModel.clearBirthday) {
            profileViewModel.binding.itemBirthday.setDesc("")
        } else {
            profileViewModel.binding.itemBirthday.setDesc("$year-${monthStr}-$daStr")
        }
        // This copy runs after every pick, whether or not the date text was written.
        profileViewModel.viewModel.birthdayCleared = profileViewModel.viewModel.clearBirthday
    }

    override fun g(refreshLayout: SmartRefreshLayout) {
        // Only kind 9 reloads nothing. It just hides the loading view. Any kind other than 9, 10,
        // 11 or 14 expects a DradeTixMoreFragment owner.
        when(kind) {
            10 -> {
                val fragment = owner as EditorSquareFragment
                fragment.viewModel.refresh(true)
                fragment.recentPlayViewModel.refresh(true)
            }
            9 -> {
                val fragment = owner as EditorCreateFragment
                fragment.binding.loadingView.hide()
                fragment.updateLoadingState(false)
            }
            11 -> {
                val fragment = owner as EditorsPrireNixMoreFragment
                fragment.viewModel.refresh()
            }
            14 -> {
                val fragment = owner as GameCategorySearchEmptyFragment
                GameManagerSearchViewModel.refresh(fragment.viewModel, true)
            }
            else -> {
                val fragment = owner as DradeTixMoreFragment
                fragment.viewModel.refresh(true)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kind 13 stands in CallbackDispatcher; any other kind expects a GameManagerFragment owner.
        when(kind) {
            else -> {
                val fragment = owner as GameManagerFragment
                val tabBinding: IndicatorGameManagerBinding = IndicatorGameManagerBinding.bind(
                    fragment.layoutInflater.inflate(
                        R.layout.indicator_game_manager,
                        null, false
                    )
                )
                // A position past the end of tabTitles throws instead of falling back.
                tabBinding.tabTextView.setText(
                    fragment.getString(
                        fragment.tabTitles.get(
                            position
                        )
                    )
                )
                val touchListener =
                    TouchDispatchListener(fragment, 1)
                tabBinding.rootLayout.setOnTouchListener(touchListener)
                tab.setCustomView(tabBinding.rootLayout)
            }
        }
    }

    override fun handler(fuzzyParams: String?) {
        (owner as w_2).a = false
        val deviceRiskKv = SettingsRepo.metaKv().deviceRiskKv()
        deviceRiskKv.deviceLabel = fuzzyParams!!
        val logger = Timber.Forest
        logger.tag("jdoe_smid_DeviceLabel")
        logger.d(fuzzyParams)
    }

    override fun intentResult(success: Boolean, data: String?) {
        BobtailWebActivity.reportLaunchError(owner as BaseAdBean,
            success, data)
    }

    override fun onBackspace(): Boolean {
        return RichUtils.handleBackspace(owner as RichUtils)
    }

    /**
     * Neither owner nor kind is used, so this behaves the same for every instance.
     */
    override fun invoke(listener: Any?) {
        (listener as b).v0()
    }

    override fun onLoadMore() {
        val fragment = owner as TagGameListFragment
        fragment.viewModel.loadGames(fragment.args.tagId, false)
    }

    override fun onActivityResult(result: Any?) {
        // Kinds 8, 16 and 17 receive an ActivityResult. Every other kind receives a Boolean.
        when(kind) {
            17 -> {
                val fragment = owner as QRCodeScanFragment
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. Any other code, including cancel, leaves this branch
                // doing nothing.
                if (activityResult.resultCode == -1) {
                    val list = d9.l_2.a(activityResult.data)
                    if (!list.isEmpty()) {
                        // First non-null of the picked item's fields, else an empty path
                        var path = list[0].e
                        // Fields are tried in the order e, c, then a(). If all are null, an empty
                        // path is still sent to the decoder.
                        if (path == null) {
                            path = list[0].c
                            if (path == null) {
                                path = list[0].a()
                            }
                        }
                        val value: String = path ?: ""
                        val viewModel = fragment.viewModel
                        val param = BitmapPathQRParam(value)
                        viewModel.withState(DecodeQRIfIdle(viewModel, param, 1))
                    }
                }
            }
            16 -> {
                val gamePermissionActivity = owner as GamePermissionActivity
                val activityResult = result as ActivityResult
                // Both outcomes record the same event, differing only in the result value. A
                // refusal also shows a message and finishes the activity without calling
                // onCaptureResult.
                if (activityResult.resultCode == -1) {
                    val gameId: Long = gamePermissionActivity.gameId
                    val params = mapOf(
                        "gameid" to gameId,
                        "result" to "通过"
                    )
                    EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_PERMISSION_RESULT, params)
                    gamePermissionActivity.onCaptureResult(activityResult.resultCode, activityResult.data)
                } else {
                    val gameId: Long = gamePermissionActivity.gameId
                    val params = mapOf(
                        "gameid" to gameId,
                        "result" to "拒绝"
                    )
                    EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_PERMISSION_RESULT, params)
                    ToastUtil2.showToastIfNotEmpty("您拒绝了录屏的申请，无法录屏")
                    gamePermissionActivity.finish()
                }
            }
            else -> {
                val fileChooserWebChromeClient = owner as FileChooserWebChromeClient
                val granted = result as Boolean
                // A denied request clears the stored camera URI, so a later result cannot reuse
                // it.
                val uri: Uri? = if(granted) {
                    fileChooserWebChromeClient.cameraImageUri
                } else {
                    null
                }
                fileChooserWebChromeClient.cameraImageUri = uri
                // A null URI is delivered as an empty array, never as null.
                val uris = if (uri != null) {
                    arrayOf(uri)
                } else {
                    emptyArray<Uri>()
                }
                fileChooserWebChromeClient.fileCallback?.onReceiveValue(uris)
                // After one delivery the callback is dropped, so any later result skips it through
                // the safe call.
                fileChooserWebChromeClient.fileCallback = null
            }
        }
    }
}
