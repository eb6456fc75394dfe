/*
 * Drives the family screen's child card, which is two ConstraintLayout panels: a child panel from
 * listener.binding and a creation panel from listener.getAdapter(). observeViewModel feeds
 * family-info, child-result and loading changes into updateChildState. updateChildState either
 * flips one panel into the other or switches their visibility directly, then fills the shown panel
 * through showChildResult or updateCreateView. Clicks on either panel go to createChild, which
 * sends a create-child message to the game through EditorGameInteractHelper with a ten-second
 * wait. bindViews must run before the pulse animation can play. The lifecycle observer calls
 * release on ON_DESTROY, which cancels every animator held in fields.
 */
package app.family

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.RequestManager
import com.meta.biz.ugc.model.TGameFeatMsg
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.FamilyGameCode
import com.meta.box.data.model.editor.family.LocalChildRequest
import com.meta.box.data.model.editor.family.LocalChildResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAll
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.RecommendState
import app.ui.helper.ViewAnimationUtils
import app.util.mapToJsonString
import app.util6.ToastUtil2
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import util.glide.TransparentBoundCrop

class ChildCreatePresenter(
    val toastType: String,
    val viewModel: MyFamilyMatchViewModel,
    var lifecycleOwner: LifecycleOwner?,
    private val requestManager: RequestManager,
    val listener: MyFamilyView
) : KoinComponent {
    /**
     * Looping scale animator built in init. startScaleAnimation attaches a
     * ChildCreatePresenterAction to it as its update listener. release sets it to null, so later
     * start and reset calls do nothing.
     */
    private var scaleAnimator: ValueAnimator? = null
    /**
     * Rebuilt on every flipViews call and kept so that a running flip can be cancelled by the next
     * flip or by release.
     */
    private var flipAnimatorSet: AnimatorSet? = null
    private var flipInAnimator: ObjectAnimator? = null
    private var flipOutAnimator: ObjectAnimator? = null
    /**
     * Created only in bindViews. Until then, updateCreateView's start and cancel calls on it have
     * no effect.
     */
    private var pulseAnimator: ObjectAnimator? = null
    /**
     * Resolved from Koin on first use, which is the first click in createChild.
     */
    val interactor by lazy { get<RalviLiaInteractor>() }

    // 当前缩放动画作用的按钮：true 为创建按钮，false 为拍照按钮
    var isCreating = false

    /**
     * Set only by lifecycleObserver on ON_DESTROY. Every observer checks it so that emissions
     * arriving after destruction are ignored.
     */
    var isDestroyed = false

    /**
     * Keyframes 1, 1.2, 1 over 750 ms with linear timing, repeating until cancelled; for example,
     * the value peaks at 1.2 at 375 ms.
     */
    init {
        // 线性插值
        scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            .setDuration(750)
            .apply {
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
    }

    /**
     * Shared by all four create-type clicks. It logs the click and plays the sound, then builds a
     * child request for the matched companion and sends it to the game. Nothing is sent while
     * loadingSource is true, when family info or its targetUser is missing, or when the own uuid
     * is empty; in the last case a code-1 result is posted instead.
     */
    private fun createChild(action: String) {
        val cacheFamilyInfo = viewModel.familyInfoSource.value?.second?.data
        // Status is "0" only when roleUserDataLiveData is exactly false; a null or true value
        // gives "1".
        EventTracker.trackWithPairs(
            EventCatalog.my_family_child_click,
            "action" to action,
            "toast_type" to toastType,
            "status" to if (EditorGameInteractHelper.roleUserDataLiveData.value == false) "0" else "1",
            "matchid" to (cacheFamilyInfo?.targetUser ?: "")
        )
        interactor.loadFamilyVoice("click.mp3")
        // Runs after tracking and the sound, so a blocked click is still logged and audible.
        if (viewModel.loadingSource.value == true) {
            ToastUtil2.showToastRes(R.string.not_allow_click_while_creating)
            return
        }
        if (cacheFamilyInfo == null) {
            return
        }
        val targetUser = cacheFamilyInfo.targetUser ?: return
        val isNpc = cacheFamilyInfo.companionIsNpc()
        val ownerUuid = viewModel.childInteractor.getUserUuid() ?: ""
        // The request is built even with an empty ownerUuid so the failure result below can carry
        // it.
        val requestInfo = if (isNpc) {
            LocalChildRequest.createNpcRequest(ownerUuid, targetUser)
        } else {
            LocalChildRequest.createUserRequest(ownerUuid, targetUser)
        }
        // Reports failure code 1 with the request attached and returns before any game message is
        // sent.
        if (ownerUuid.isEmpty()) {
            viewModel.updateChildResult(
                1,
                "\u83b7\u53d6\u81ea\u5df1\u89d2\u8272\u4fe1\u606f\u51fa\u9519",
                requestInfo
            )
            return
        }
        // Sends the create-child message for the current room, with the request serialized as
        // JSON. 10000L is the wait limit in milliseconds. All three callback objects get the view
        // model, and the launch-failure and timeout ones also get the request.
        EditorGameInteractHelper.callWhenReady(
            viewModel.viewModelScope,
            TGameFeatMsg.createChild(EditorGameInteractHelper.roomId, requestInfo.toMap().mapToJsonString()),
            10000L,
            ResultFlagCallback(viewModel),
            LaunchFailedAction(viewModel, requestInfo),
            WaitTimeoutAction(viewModel, requestInfo),
        )
    }

    /**
     * Wires each clickable view to createChild with its own action tag. It also builds the pulse
     * animator and applies camera distance to both roots, which flipViews rotates around the Y
     * axis.
     */
    fun bindViews() {
        val binding = listener.binding
        val context = listener.getContext()

        ViewAnimationUtils.applyCameraDistance(context, binding.root)
        binding.tvMyName.text = listener.getContext().getString(R.string.unknown_child_title)
        binding.ivCreateAgain.setClickListener {
            createChild("create_again")
        }
        binding.tvChooseChild.setClickListener {
            createChild("choose_child")
        }

        binding.tvTakePhoto.setClickListener {
            createChild("take_photo")
        }

        val adapter = listener.getAdapter()
        // Five alpha keyframes split the linear fraction into four equal parts: 1 until halfway,
        // down to 0.3 at three quarters, and back to 1 at the end. The AccelerateInterpolator
        // shifts where those points fall within the 2.2 s cycle.
        pulseAnimator = ObjectAnimator.ofFloat(
            adapter.ivCreating,
            View.ALPHA,
            1f,  // 起始：完全可见
            1f,
            1f,
            0.3f,
            1f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = 2200  // 总周期2.2秒
            interpolator = AccelerateInterpolator()
        }

        ViewAnimationUtils.applyCameraDistance(listener.getContext(), adapter.root)

        adapter.tvCreateChild.setClickListener {
            createChild("create_child")
        }
    }

    /**
     * Returns without observing when lifecycleOwner is null, which is always the case after
     * release.
     */
    fun observeViewModel() {
        val owner = lifecycleOwner ?: return
        viewModel.toastMessageSource.observe(owner) {
            if (isDestroyed) {
                return@observe
            }
            ToastUtil2.showLongToast(it)
        }

        viewModel.familyInfoSource.observe(owner) {
            if (isDestroyed) {
                return@observe
            }
            val state = it.first
            val result = it.second
            onLoadResult(state, result)
        }

        // Null results are skipped. Tracking sends "0" for success and "1" otherwise, and code 5
        // makes the view show its empty state. The card itself is refreshed by the loading
        // observer, not here.
        viewModel.childResultSource.observe(owner) { localChildResult ->
            if (isDestroyed || localChildResult == null) {
                return@observe
            }
            val result = if (localChildResult.isSuccess) "0" else "1"
            val reason = localChildResult.errorMsg ?: ""
            val matchId = localChildResult.requestInfo?.matchId ?: ""
            EventTracker.trackWithPairs(
                EventCatalog.my_family_child_result,
                "result" to result,
                "reason" to reason,
                "matchid" to matchId
            )
            when (localChildResult.code) {
                5 -> listener.showEmpty()
            }
        }

        // Every loading change re-evaluates the card with isCreateStateBack true, so moving into
        // or out of the creating state is animated as a flip.
        viewModel.loadingSource.observe(owner) {
            if (isDestroyed) {
                return@observe
            }
            val familyInfo = viewModel.familyInfoSource.value?.second?.data
            val childResult = viewModel.childResultSource.value
            updateChildState(childResult, familyInfo, true)
        }
    }

    /**
     * Tracking reads the cached familyInfoSource value, not the passed result, and status defaults
     * to "1" when no family is cached. On success the card is refreshed without a flip; on failure
     * the message is toasted.
     */
    fun onLoadResult(state: RecommendState, result: DataResult<MyFamilyInfo?>) {
        val data = viewModel.familyInfoSource.value?.second?.data
        val familyNum = viewModel.totalSource.value ?: 0L
        EventTracker.trackWithMap(
            EventCatalog.my_family_info_show,
            hashMapOf<String, Any>(
                "status" to (data?.getAnalyticStatus(familyNum) ?: "1"),
                "matchid" to (data?.targetUser ?: ""),
                "num" to familyNum
            )
        )
        // 更新UI
        if (result.isSuccess) {
            val newData = result.data
            updateChildState(viewModel.childResultSource.value, newData, false)
        } else {
            ToastUtil2.showLongToast(result.message)
        }

        // 通知外部
        listener.onFamilyResult(state, result)

        // Clears the "new_child" marker on familyInfoLiveData's state after the listener has
        // received it.
        if (state.status == LoadType.Update && state.message == "new_child") {
            viewModel.familyInfoLiveData.value?.first?.message = null
        }
    }

    /**
     * A null loading value never flips and falls through to the direct switch. The three flip
     * cases, all with isCreateStateBack, are: loading true flips from whichever panel is wanted to
     * the creation panel; loading false with a matching success flips creation to child; loading
     * false with a matching non-success flips to the child panel only if a child role exists, and
     * toasts the error for its code.
     */
    fun updateChildState(localChildResult: LocalChildResult?, family: MyFamilyInfo?, isCreateStateBack: Boolean) {
        val existFamily = family != null
        val isChildExist = !family?.childRoleKey.isNullOrEmpty()
        // 判定条件：1. 家庭存在 2. 人生角色key有效或者孩子生成成功
        val resultKeyIsSame = MyFamilyMatchViewModel.isResultForInfo(localChildResult, family)
        // Parsed as resultKeyIsSame && (isSuccess ?: false), so a null result counts as not
        // successful.
        val localChildResultSuccess = resultKeyIsSame && localChildResult?.isSuccess ?: false
        // Example: a family with an empty childRoleKey and a matching successful result gives
        // true; with a failed result it gives false and the creation panel is wanted.
        val showChildArea = existFamily && (isChildExist || localChildResultSuccess)
        val isCreating = viewModel.loadingSource.value
        val adapter = listener.getAdapter()
        val binding = listener.binding

        if (isCreateStateBack && isCreating == true) {
            flipViews(
                if (showChildArea) binding.root else adapter.root, adapter.root
            ) { updateCreateView(isCreating, existFamily) }
        } else if (isCreateStateBack && isCreating == false && localChildResultSuccess) {
            flipViews(adapter.root, binding.root) {
                showChildResult(localChildResult, family, isChildExist)
            }
        } else if (isCreateStateBack && isCreating == false && resultKeyIsSame) {
            flipViews(adapter.root, if (isChildExist) binding.root else adapter.root) {
                if (isChildExist) {
                    showChildResult(localChildResult, family, isChildExist)
                } else {
                    updateCreateView(isCreating, existFamily)
                }
            }
            // 提示错误
            localChildResult?.run {
                Logger2.d("checkcheck_child, localChildResult error: $code, $errorMsg")
                ToastUtil2.showLongToast(FamilyGameCode.getErrorMsgByCode(listener.getContext(), code))
            }
        } else {
            // Without a flip, exactly one root is made visible and only that panel is filled.
            adapter.root.isVisible = !showChildArea
            binding.root.isVisible = showChildArea
            if (!showChildArea) {
                updateCreateView(isCreating, existFamily)
            }
            if (showChildArea) {
                showChildResult(localChildResult, family, isChildExist)
            }
        }
    }

    /**
     * Resets any rotation left from a flip before filling the panel. The image is the fresh
     * result's childBodyImagePath when that result matches and succeeded, otherwise the family's
     * childImage. It is loaded without disk or memory caching.
     */
    fun showChildResult(localChildResult: LocalChildResult?, family: MyFamilyInfo?, isChildExist: Boolean) {
        val binding = listener.binding
        binding.root.rotationY = 0f
        // 孩子图片
        val resultKeyIsSame = MyFamilyMatchViewModel.isResultForInfo(localChildResult, family)
        val localChildResultSuccess = resultKeyIsSame && localChildResult?.isSuccess ?: false
        binding.tvChooseChild.isVisible = localChildResultSuccess
        // 标签
        val isTakePhotoVisible = isChildExist && !localChildResultSuccess
        // INVISIBLE rather than GONE keeps the button's layout space when hidden.
        binding.tvTakePhoto.visibility = if (isTakePhotoVisible) View.VISIBLE else View.INVISIBLE
        // startScaleAnimation(false) checks tvTakePhoto's visibility, which was just set above.
        if (isTakePhotoVisible) {
            startScaleAnimation(false)
        } else {
            // Stops the scale only if it was running in take-photo mode.
            resetScale(false)
        }
        requestManager.load(if (localChildResultSuccess) localChildResult?.childBodyImagePath else family?.childImage)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(TransparentBoundCrop(5))
            .into(binding.ivImage)
    }

    /**
     * updateChildState passes existFamily as the second argument, so the create button and the
     * creating indicator both need a family. A null isCreating counts as not creating. The pulse,
     * however, starts whenever isCreating is true, even without a family.
     */
    fun updateCreateView(isCreating: Boolean?, isTakePhotoVisible: Boolean) {
        val adapter = listener.getAdapter()
        adapter.root.rotationY = 0f
        adapter.vCreateDesc.isVisible = isCreating != true
        adapter.tvCreateChild.isVisible = isTakePhotoVisible && isCreating != true
        requestManager.load("https://cdn.example/1660789621284_178.png").into(adapter.ivCreating)
        setVisibilityAll(
            arrayOf<View>(adapter.tvCreating, adapter.ivCreating),
            isTakePhotoVisible && isCreating == true
        )
        if (isCreating == true) {
            pulseAnimator?.start()
        } else {
            pulseAnimator?.cancel()
        }
    }

    /**
     * Cancels any running flip and shows only fromView. After a 200 ms delay, fromView turns from
     * 0 to 90 degrees in 200 ms, then toView from -90 to 0 in the next 200 ms, so a flip ends
     * about 600 ms after the call. The sound and finish listeners, which receive onFinished, are
     * attached to the out-turn. When both arguments are the same view, it stays visible and turns
     * out and back in.
     */
    private fun flipViews(fromView: ConstraintLayout, toView: ConstraintLayout, onFinished: () -> Unit) {
        // Cancelled first so that two overlapping flips do not rotate the same roots at once.
        flipAnimatorSet?.takeIf { it.isRunning }?.cancel()
        toView.isVisible = false
        fromView.isVisible = true
        // 翻转动画（Y轴旋转）
        flipOutAnimator = ObjectAnimator.ofFloat(
            fromView, View.ROTATION_Y, 0f, 90f
        ).apply {
            duration = 200L
            addListener(StartSoundListener(this@ChildCreatePresenter))
            addListener(FlipAnimatorListener(this@ChildCreatePresenter, toView, fromView, onFinished))
        }
        flipInAnimator = ObjectAnimator.ofFloat(toView, View.ROTATION_Y, -90f, 0f)
            .apply {
                duration = 200L
            }

        // 动画集合
        flipAnimatorSet = AnimatorSet().apply {
            play(flipOutAnimator).before(flipInAnimator)
            startDelay = 200L
            start()
        }
    }

    /**
     * Sets isDestroyed before release so that queued observer callbacks are ignored. release also
     * removes this observer from the owner's lifecycle.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            isDestroyed = true
            release()
        }
    }

    fun release() {
        // Must run while scaleAnimator is still set, because resetScale stops the animation
        // through that field.
        resetScale(null)
        scaleAnimator = null
        // 取消所有动画
        flipAnimatorSet?.cancel()
        flipOutAnimator?.cancel()
        flipInAnimator?.cancel()
        pulseAnimator?.cancel()

        // 移除所有监听器
        flipOutAnimator?.removeAllUpdateListeners()
        flipInAnimator?.removeAllUpdateListeners()
        pulseAnimator?.removeAllUpdateListeners()

        flipOutAnimator?.removeAllListeners()
        flipInAnimator?.removeAllListeners()
        pulseAnimator?.removeAllListeners()

        // 清空引用
        flipAnimatorSet = null
        flipOutAnimator = null
        flipInAnimator = null
        pulseAnimator = null
        // Must run before lifecycleOwner is cleared, since the lifecycle is reached through it.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
    }

    /**
     * Starts the looping scale on the take-photo button (false) or the create button (true), but
     * only when the family is loaded and that button is visible. resetScale(null) first removes
     * old listeners, so only one update listener stays attached.
     */
    fun startScaleAnimation(isCreating: Boolean) {
        if (!listener.isFamilyLoaded()) {
            return
        }
        val binding = listener.binding
        val adapter = listener.getAdapter()
        if (!isCreating && !binding.tvTakePhoto.isVisible) {
            return
        }
        if (isCreating && adapter.tvCreateChild.visibility != View.VISIBLE) {
            return
        }
        resetScale(null)
        scaleAnimator?.addUpdateListener(
            ChildCreatePresenterAction(
                binding,
                adapter,
                this
            )
        )
        scaleAnimator?.start()
        // Records the mode so that a later resetScale for the other mode leaves this animation
        // running.
        this.isCreating = isCreating
    }

    /**
     * A null argument stops whichever mode is running; true or false stops only the matching mode.
     * For example, with isCreating true recorded, resetScale(false) returns without touching
     * anything.
     */
    fun resetScale(isCreating: Boolean?) {
        // 指定的模式与当前缩放模式不一致时不处理
        if (isCreating != null && isCreating != this.isCreating) {
            return
        }
        // 清空动画
        scaleAnimator?.cancel()
        scaleAnimator?.removeAllUpdateListeners()
        scaleAnimator?.removeAllListeners()
        // The animator is stopped even when the family views are not loaded; only resetting the
        // button scales needs those views.
        if (!listener.isFamilyLoaded()) {
            return
        }
        val binding = listener.binding
        binding.tvTakePhoto.scaleX = 1f
        binding.tvTakePhoto.scaleY = 1f
        val adapter = listener.getAdapter()
        adapter.tvCreateChild.scaleX = 1f
        adapter.tvCreateChild.scaleY = 1f
    }
}
