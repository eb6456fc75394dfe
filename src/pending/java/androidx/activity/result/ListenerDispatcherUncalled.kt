package androidx.activity.result

import android.util.Log
import android.view.Display
import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.android.bobtail.manager.bean.base.BaseAdBean
import com.meta.android.bobtail.ui.helper.BaseBusinessHandler
import com.meta.android.bobtail.ui.view.LandingPageView
import com.meta.box.R
import com.meta.box.ui.community.ArticleCommentInputDialog
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.detail.ugc.UgcReplyPublishDialog
import com.meta.box.ui.view.richeditor.span.BlockImageSpan
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.showToastResIfAttached
import conversation.MessageListFragment
import conversation.RemoveConversationClickListener
import conversation.ToggleTopClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import app.util6.DisplayUtil2
import app.util6.PopupHelper
import com.meta.android.bobtail.util.IntentUtil
import com.meta.box.ui.view.richeditor.callback.OnImageClickListener
import app.util6.FragmentKeyboardMonitor
import app.util6.KeyboardHeightMonitor
import timber.log.Timber

/*
 * Branches of ListenerDispatcher that nothing in the app creates, split out unchanged so the
 * called branches (the subscribe tab's banner click, the appraise reply list's load-more) compile.
 * Some are library lambdas the shrinker merged into it (CameraX's WaitForRepeatingRequestStart
 * resolver, ExoPlayer's ListenerSet events and VideoFrameReleaseHelper display listener, the ad
 * SDK's install-result listener); the rest are callbacks of other versions of app screens
 * (conversation long-click menu, keyboard-height padding, rich-editor
 * image click) whose classes or members this version does not have.
 */
class ListenerDispatcherUncalled(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    CallbackToFutureAdapter.Resolver<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.Consumer<Any?>,
    VideoFrameReleaseHelper.b.a_2,
    IntentUtil.IntentResultListener,
    KeyboardHeightMonitor.KeyboardHeightCallback,
    OnImageClickListener,
    FragmentKeyboardMonitor.FragmentKeyboardCallback,
    com.chad.library.adapter.base.listener.OnItemLongClickListener {
    override fun onHeightChanged(height: Int) {
        when (kind) {
            9 -> {
                val dialog = target as ArticleCommentInputDialog
                Timber.d("KeyboardHeightUtil $height")
                // Runs only for dialogs that adjust for the keyboard while the panel is not shown.
                // A null isPanelShown does not pass.
                if (dialog.adjustForKeyboard && dialog.isPanelShown == false) {
                    val root = dialog.getBinding().root
                    var bottom = height
                    // Heights of 200 or less count as a closed keyboard and reset the bottom
                    // padding to 0.
                    if (bottom > 200) {
                        val activity = dialog.requireActivity()
                        // leave room above the navigation bar
                        if (DisplayUtil2.getNavigationBarHeight(activity) > 0) {
                            // The padding shrinks by AppHelpers.dpToPx(36) only when the activity reports a
                            // navigation bar.
                            bottom -= kotlin.jvm.internal.AppHelpers.dpToPx(36)
                        }
                    } else {
                        bottom = 0
                    }
                    root.setPaddingsPartial(bottom = bottom)
                }
            }
            else -> {
                val dialog = target as UgcReplyPublishDialog
                val root = dialog.getBinding().root
                // Uses the same 200 threshold, but with no navigation-bar adjustment.
                root.setPaddingsPartial(bottom = if (height <= 200) 0 else height)
            }
        }
    }

    override fun accept(result: Any?) {
        val error = target as Exception
        (result as h5.h_2.a_2).e(error)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        WaitForRepeatingRequestStart.a(target as WaitForRepeatingRequestStart, completer)

    override fun onItemLongClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val target = target as MessageListFragment
        val conversation = target.getAdapter().getItemOrNull(position) as MetaConversation?
        if (conversation != null) {
            val activity = target.requireActivity()
            val builder = PopupHelper.Builder(activity)
            val helper = builder.helper
            helper.layoutRes = R.layout.pop_im_conversation_menu
            helper.contentView = null
            val displayMetrics = target.requireContext().resources.displayMetrics
            // Converts 104 dp to pixels, rounded: at density 3.0, 312.5 truncates to 312.
            helper.width = (displayMetrics.density * 104.0f + 0.5f).toInt()
            helper.height = -2.0f
            helper.isFocusable = true
            helper.isOutsideTouchable = true
            helper.isTouchable = true
            val popup = builder.build()
            // Throws if the built popup has no content view.
            val contentView = popup.contentView!!
            val location = IntArray(2)
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            val viewHeight = view.height
            val screenHeight = view.context.resources.displayMetrics.heightPixels
            val screenWidth = view.context.resources.displayMetrics.widthPixels
            // Measuring with unspecified specs gives the content's natural size, which the
            // placement below needs before the popup is shown.
            contentView.measure(0, 0)
            val measuredHeight = contentView.measuredHeight
            val measuredWidth = contentView.measuredWidth
            val viewTop = viewLocation[1]
            val x = screenWidth - measuredWidth
            // show above the item when there is not enough room below it
            if (screenHeight - viewTop - viewHeight < measuredHeight) {
                location[0] = x
                location[1] = viewTop - measuredHeight
            } else {
                location[0] = x
                location[1] = viewTop + viewHeight
            }
            // Integer division moves the popup left, keeping about a third of x: with x = 780, 780
            // / 3 * 2 = 520, so x becomes 260.
            location[0] = location[0] - location[0] / 3 * 2
            // Lifts the popup by 16 dp, rounded the same way as the width.
            location[1] = location[1] - (view.context.resources.displayMetrics.density * 16.0f + 0.5f).toInt()
            // Gravity.START | Gravity.TOP
            popup.popupWindow?.showAtLocation(view, 8388659, location[0], location[1])
            val menuTop = popup.findView(R.id.menu_top) as TextView?
            if (menuTop != null) {
                // A null isTop() counts as not pinned, so the menu offers pinning.
                menuTop.text = if (conversation.isTop() == true) {
                    target.requireContext().getString(R.string.im_conversation_menu_cancel_top)
                } else {
                    target.requireContext().getString(R.string.im_conversation_menu_top)
                }
                menuTop.setClickListener(ToggleTopClickListener(conversation, target, popup))
            }
            val menuRemove = popup.findView(R.id.menu_remove) as TextView?
            if (menuRemove != null) {
                menuRemove.setClickListener(RemoveConversationClickListener(conversation, target, popup))
            }
        }
        // Always returns false, whether or not a popup was shown.
        return false
    }

    override fun d(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            // Frame duration in nanoseconds from the refresh rate: at 60 Hz, 1E09 / 60 gives
            // 16,666,666 ns.
            helper.k = (1E09 / display.refreshRate).toLong()
            // Holds 80% of the frame duration in integer arithmetic: 16,666,666 * 80 / 100 =
            // 13,333,332 ns.
            helper.l = helper.k * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get the same sentinel (Long.MIN_VALUE + 1) instead of a
            // computed duration.
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun invoke(result: Any?) {
        val playbackInfo = target as c5.p1_2
        (result as c5.r1_2.c_2).Q0(c5.m0_2.l0(playbackInfo))
    }

    override fun intentResult(errorCode: Boolean, msg: String?) {
        when (kind) {
            // For kind 5, the target is a BaseBusinessHandler. Any other kind treats it as a
            // BaseAdBean.
            5 -> BaseBusinessHandler.invokeClickStartLaunchCallback(target as BaseBusinessHandler, errorCode, msg)
            else -> LandingPageView.reportInstallError(target as BaseAdBean, errorCode, msg)
        }
    }

    override fun onClick(op: BlockImageSpan?) {
        val target = target as PublishPostFragment
        target.showToastResIfAttached(R.string.toast_game_detail)
    }
}
