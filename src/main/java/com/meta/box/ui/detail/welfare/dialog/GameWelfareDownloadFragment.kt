/*
 * Shows a non-cancelable, centered dialog with a welfare's title, the game's icon and name, and a
 * download button driven by download callbacks. bindViews fills the views from the navigation
 * args. It also wires the button to a tracking call plus onActionClick, and subscribes to download
 * progress and two view-model results. A finished download opens the install panel after a short
 * delay and sets needsRefresh, so onResume later runs checkJoinWelfare. Both a successful join and
 * the close button end in notifyJoinAndDismiss, which hands the activity id and any join info to
 * onJoinResult.
 */
package com.meta.box.ui.detail.welfare.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import app.callback.WordCaptchaDialogFragment
import com.bumptech.glide.Glide
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.LaunchGameInteractor
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.ActType
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.setClickListener
import app.viewbinding.FragmentGameWelfareDownloadBinding
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.util6.PackageUtil2 as PackageUtil
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import app.welfare.args.GameWelfareDownloadFragmentArgs
import app.welfare.args.GameWelfareViewModel
import app.welfare.args.VerifyTokenCallback
import app.welfare.args.checkJoinWelfare
import java.io.File

/**
 * bindViews registers the fragment as the download listener for the game id from the navigation
 * args, so the on* overrides below drive the single progress button.
 */
class GameWelfareDownloadFragment : BaseDialogFragment(), GameDownloaderInteractor.DownloadListener {

    /**
     * 刷新标志：打开安装面板后置为 true，回到页面时重新检查
     */
    var needsRefresh = false

    companion object {}

    override val binding by FragmentViewBindingProperty(this) {
        FragmentGameWelfareDownloadBinding.inflate(layoutInflater)
    }

    private val downloadInteractor by inject<GameDownloaderInteractor>()
    val interactor by lazy {
        GlobalContext.get().get<LaunchGameInteractor>()
    }

    val welfareRepository by inject<PackageInstallReceiverManager>()
    val navArgs: GameWelfareDownloadFragmentArgs by navArgs()
    val viewModel by viewModel<GameWelfareViewModel>()

    /**
     * The host sets this; it runs after the download click is tracked and does nothing when left
     * null.
     */
    var onActionClick: (() -> Unit)? = null
    /**
     * Receives the welfare's activity id and the join info, which is null when the dialog closes
     * before any successful join.
     */
    var onJoinResult: ((String, WelfareJoinInfo?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        binding.tvTitle.text = navArgs.welfareInfo.name

        // 游戏图标
        navArgs.metaAppInfoEntity.iconUrl?.let {
            Glide
                .with(this)
                .load(it)
                .placeholder(R.drawable.placeholder_corner_16)
                .into(binding.ivLogo)
        }

        binding.tvName.text = navArgs.metaAppInfoEntity.displayName

        binding.dpnGameDetailStartGame.setClickListener {
            // 点击下载按钮：埋点并回调
            MainJumpHelper.trackWelfarePrompt(
                navArgs.metaAppInfoEntity.id,
                navArgs.metaAppInfoEntity.packageName,
                when (navArgs.welfareInfo.actType) {
                    ActType.COUPON.actType -> "1"
                    ActType.CDKEY.actType -> "2"
                    ActType.LINK.actType -> "3"
                    else -> "0"
                },
                navArgs.welfareInfo.activityId,
                navArgs.welfareInfo.name,
                "20",
                navArgs.categoryId
            )
            onActionClick?.invoke()
        }

        binding.ivClose.setClickListener {
            notifyJoinAndDismiss()
        }

        // Ties the download callbacks to the view lifecycle and passes this fragment as the
        // listener.
        downloadInteractor.observeDownload(viewLifecycleOwner, navArgs.metaAppInfoEntity.id, null, this)

        viewModel.welfareJoinResult.observe(
            viewLifecycleOwner
        ) { result ->
            MainJumpHelper.trackWelfareJoin(result, navArgs.categoryId)
            // Only a result that carries join info counts as success; a result without it is
            // tracked but leaves the dialog open.
            result.welfareJoinInfo?.let {
                ToastUtil2.showToastRes(R.string.cd_key_welfare_get_success)
                notifyJoinAndDismiss()
            }
        }

        viewModel.subscribeResult.observe(viewLifecycleOwner) { (isNeedVerify, metaAppInfo, welfareInfo) ->
            if (isNeedVerify) {
                // Shows the captcha with the activity's fragment manager, not this dialog's child
                // manager.
                val ft = requireActivity().supportFragmentManager
                // The captcha's word comes back to VerifyTokenCallback, which stores it as the
                // welfare's verify token and receives the welfare.
                WordCaptchaDialogFragment.show(
                    ft,
                    VerifyTokenCallback(metaAppInfo, welfareInfo, this@GameWelfareDownloadFragment))
            } else {
                viewModel.receiveWelfare(metaAppInfo, welfareInfo)
            }
        }
    }

    override fun onProgress(
        infoEntity: MetaAppInfoEntity,
        progress: Float,
        size: Int
    ) {
        // Progress arrives as a fraction and is scaled to percent, then remapped piecewise: 0.15
        // gives 15 and 3.5 + 15 × 46.5 / 30 = 26.75; 0.40 gives 60; 0.75 gives 70 + 25 × 29 / 49 ≈
        // 84.8.
        var pro = progress * 100

        val targetProgress = when {
            // Zero or negative progress shows a floor of 3.5, and anything above 99 shows 100; the
            // pieces meet at 30→50, 50→70 and 99→99, so the curve has no jumps.
            pro <= 0 -> 3.5f
            pro <= 30 -> 3.5f + pro * 46.5f / 30  // 1-30 → 3.5-50
            pro <= 50 -> pro + 20  // 31-50 → 50-70
            pro <= 99 -> 70f + (pro - 50) * 29f / 49  // 51-99 → 70-99
            else -> 100f
        }

        infoEntity.id
        binding.dpnGameDetailStartGame.setState(1)
        binding.dpnGameDetailStartGame.setTargetProgress(targetProgress)
    }

    override fun onFailed(
        infoEntity: MetaAppInfoEntity,
        status: Long,
        reason: Int
    ) {
        // Switches the button to its failure state with a retry label; status and reason are not
        // read.
        binding.dpnGameDetailStartGame.setState(6)
        binding.dpnGameDetailStartGame.setTextAndIcon(-1, getString(R.string.retry_download_game))
    }

    override fun onIntercept(
        infoEntity: MetaAppInfoEntity,
        status: Int
    ) {
        binding.dpnGameDetailStartGame.setState(2)
        binding.dpnGameDetailStartGame.setCurrentText(getString(R.string.resume_download_game))
    }

    override fun onSucceed(
        status: Int,
        infoEntity: MetaAppInfoEntity,
        apkFile: File
    ) {
        binding.dpnGameDetailStartGame.setState(3)
        binding.dpnGameDetailStartGame.setTextAndIcon(-1, getString(R.string.download_complete))
        // Because this launches with launchWhenCreated on the view lifecycle scope, the install
        // step is dropped if the view is destroyed during the delay.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            delayInstallApk(infoEntity, apkFile)
        }
    }

    private suspend fun delayInstallApk(infoEntity: MetaAppInfoEntity, apkFile: File) {
        // Waits 100 ms after the button shows completion, and sets the flag before the installer
        // opens so onResume sees it on return.
        delay(100)
        // 设置刷新标志，回到页面时再检查
        needsRefresh = true
        // 下载完成后打开安装面板
        PackageUtil.installApk(
            requireContext(),
            apkFile,
            infoEntity,
            getResIdBean()
        )
    }

    override fun onWaiting(infoEntity: MetaAppInfoEntity, status: Int) {}

    override fun getHorizontalMargin(context: Context): Int {
        // Keeps 48 dp of horizontal margin, converted to pixels.
        return AppHelpers.dpToPx(48)
    }

    /**
     * Builds the analytics source bean for the installer from the game's id, spec flag, request id
     * and package name, with a fixed category id.
     */
    fun getResIdBean(): ResIdBean {
        return ResIdBean()
            .setGameId(navArgs.metaAppInfoEntity.id.toString())
            .setIsSpec(navArgs.metaAppInfoEntity.getIsSpec())
            .setReqId(navArgs.metaAppInfoEntity.reqId)
            .setParamExtra(navArgs.metaAppInfoEntity.packageName)
            .setCategoryID(5810)
    }

    /**
     * This and the next two overrides return false, so outside touches and back do not close the
     * dialog; only the close button or a successful join does.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable2(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun onResume() {
        super.onResume()
        // 如果下载完成后用户返回，检查安装状态
        if (needsRefresh) {
            // Runs checkJoinWelfare in the view lifecycle scope on each resume while needsRefresh
            // is true.
            viewLifecycleOwner.lifecycleScope.launch {
                checkJoinWelfare()
            }
        }
    }

    private fun notifyJoinAndDismiss() {
        // Reads the latest join result, which is null if none arrived, so the callback then gets
        // null info.
        val result = viewModel.welfareJoinResult.value
        onJoinResult?.invoke(navArgs.welfareInfo.activityId, result?.welfareJoinInfo)
        // dismissAllowingStateLoss lets this run even after the host's state has been saved.
        dismissAllowingStateLoss()
    }

}
