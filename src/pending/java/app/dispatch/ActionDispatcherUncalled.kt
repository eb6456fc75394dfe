package app.dispatch

import android.util.Log
import android.view.View
import android.widget.TextView
import app.ui.click.DispatchClickListener
import com.meta.android.bobtail.common.statistical.event.impl.EventRequest
import com.meta.android.bobtail.util.RepeatCall
import com.meta.box.R
import com.meta.box.ui.dialog.InvestigationDialogFragment
import dialogs.DialogBuilder
import adlog.Logger2
import mediautil.EventFlags
import mediautil.ListenerQueue
import playback.PlaybackListener
import playerstate.PlayerStateBuilder
import app.kf.schedule.ScheduleManager
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/*
 * Branches of ActionDispatcher that nothing in the app creates: ExoPlayer's listener events
 * (invoke, bindPlayer: repeats of library lambdas), and the run/call/bindDialogButtons branches,
 * whose callers hold their own lambdas and whose interfaces are not in the tree. Kept here, out
 * of the build, so that the used branches of ActionDispatcher compile; see README.
 */
class ActionDispatcherUncalled(
    val owner: Any,
    val kind: Int,
) : ListenerQueue.FlagsAction<Any>,
    ListenerQueue.Action<Any>,
    RepeatCall.whileTask,
    DialogBuilder.ViewBinder,
    Logger2,
    ScheduleManager.Task,
    OnRefreshListener {

    /**
     * Each kind expects its own owner and argument types, and a mismatch throws
     * ClassCastException. Kind 1 forwards the owner's error and kind 2 forwards the owner itself
     * as the tracks. Every other kind ignores the owner and calls onReleased.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            1 -> {
                val p = owner as PlayerState
                val vm = p1 as BindPhoneViewModel.Listener
                vm.onErrorChanged(p.error)
            }
            2 -> {
                val p = owner as PlayerStateBuilder
                val vm = p1 as BindPhoneViewModel.Listener
                vm.onTracksChanged(p)
            }
            else -> (p1 as PlaybackListener).onReleased()
        }
    }

    /**
     * The unchecked cast only verifies that the owner is a MutableMap, so wrong key or value types
     * fail later. The result of postToPlatform is returned as is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run(): Boolean = EventRequest.postToPlatform(owner as MutableMap<String, Any>)

    override fun call(p0: String?) {
        // The owner string is used as the log tag.
        Log.i(owner as String, p0)
    }

    override fun bindDialogButtons(dialog: View) {
        val f = owner as InvestigationDialogFragment
        // Both ids must exist in the dialog view as TextViews, or the cast throws.
        val finishButton = dialog.findViewById<View>(R.id.tv_time_finish) as TextView
        val cancelButton = dialog.findViewById<View>(R.id.tv_time_cancel) as TextView
        finishButton.setOnClickListener(
            DispatchClickListener(f, 10)
        )
        cancelButton.setOnClickListener(
            androidx.navigation.b(
                f,
                12
            )
        )
    }

    /**
     * This ignores the owner and the kind.
     */
    override fun bindPlayer(p0: Any, p1: EventFlags) {
        val vm = p0 as BindPhoneViewModel.Listener
        vm.onEvents(BindPhoneViewModel.Events(p1))
    }

    /** ActionDispatcher.onRefresh kind 8: nothing creates an ActionDispatcher of this kind. */
    override fun onRefresh(p0: RefreshLayout) {
        when (kind) {
            8 -> {
                val f = owner as PrireNixMainFragment
                // The empty view is hidden before reloading, and both the circle data and the
                // current feed, if any, are refreshed.
                f.binding.includeEmpty.root.visibility = View.GONE
                f.viewModel.refresh(f.getCircleId(), f.getGameId(), f.args.source, f.args.extra)
                f.getCurrentFeedFragment()?.refresh(true)
            }
        }
    }
}
