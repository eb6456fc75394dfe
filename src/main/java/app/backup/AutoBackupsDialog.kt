/*
 * Shows a dialog that lists backups in two groups, a system list and a timed list, and logs
 * analytics when it is closed and when items appear. Callers fill systemBackups, timingBackups and
 * fileId before the view is bound, because bindViews reads them once to set each section's
 * visibility and to feed the two adapters. Row clicks and the confirm button are handed to
 * listener objects built with this dialog, and onConfirmResult reports the restore outcome back to
 * the caller.
 */
package app.backup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.archived2.ListItemClickListener
import app.developer.handlers.ItemClickDispatcher
import app.ui.base.BaseDialogFragment
import app.ui.click.ClickHandler
import app.viewbinding.TimingSettingsBinding as DialogBackupsBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.Backups
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlin.jvm.internal.AppHelpers

class AutoBackupsDialog : BaseDialogFragment() {
	/**
	 * Sent as fileID with every event this dialog and its helpers log; it stays empty unless the
	 * caller sets it.
	 */
	var fileId = ""
	/**
	 * Starts as a no-op; BackupsRestoreCoroutine calls it with true on a successful restore and
	 * false otherwise.
	 */
	var onConfirmResult: (Boolean) -> Unit = BackupsToggleIgnoreCallback

	override val binding by FragmentViewBindingProperty(this, BackupsBindingFactory(this))
	override fun isCancelable() = false
	override fun isCanceledOnTouchOutside() = false
	override fun getGravity() = Gravity.CENTER

	val systemBackups = ArrayList<Backups>()
	val timingBackups = ArrayList<Backups>()

	@SuppressLint("NotifyDataSetChanged")
	override fun bindViews() {
		// Each section is shown only if its list has entries at bind time; later changes to the
		// lists do not toggle the sections here.
		binding.clSystem.setVisibilityAnimatedPartial(systemBackups.isNotEmpty())
		binding.clTiming.setVisibilityAnimatedPartial(timingBackups.isNotEmpty())

		// The confirm text starts dimmed at 0.3 alpha, and nothing in this method raises it.
		binding.confirmText.alpha = 0.3f
		binding.timingSmallText.text = "(每${PandoraToggle.ugcBackupsMin}分钟备份一次)"

		binding.ivClose.setClickListener {
			EventTracker.trackWithPairs(
                EventCatalog.BACKUP_CLOSE_CLICK,
                "button" to "exit",
                "fileID" to fileId)
			dismissAllowingStateLoss()
		}

		systemAdapter.setList(systemBackups)
		systemAdapter.setOnItemClickListener(ListItemClickListener(this, 3))
		// itemIndex is zero-based, so the first row logs the page dailybackup1.
		systemAdapter.addAttachListener { item, itemIndex ->
			EventTracker.trackWithPairs(
                EventCatalog.BACKUP_ITEM_CLICK,
                "page" to "dailybackup${itemIndex + 1}",
                "fileID" to fileId)
		}
		binding.systemList.adapter = systemAdapter

		timingAdapter.setList(timingBackups)
		timingAdapter.setOnItemClickListener(ItemClickDispatcher(this, 1))
		timingAdapter.addAttachListener { item, itemIndex ->
			EventTracker.trackWithPairs(
                EventCatalog.BACKUP_ITEM_CLICK,
                "page" to "realtime${itemIndex + 1}",
                "fileID" to fileId)
		}
		binding.timingList.adapter = timingAdapter

		binding.confirmText.setOnClickListener(ClickHandler(this, 8))
	}

	override fun onFirstCreated() {
	}

	/**
	 * Property initializers run at construction, so both adapters exist before bindViews uses them
	 * even though they are declared below it.
	 */
	val systemAdapter = BackupsAdapter()
	val timingAdapter = BackupsAdapter()

	override fun getHorizontalMargin(context: Context) = AppHelpers.dpToPx(16)

	private object BackupsToggleIgnoreCallback : (Boolean) -> Unit {
		override fun invoke(checked: Boolean) {
		}
	}

	private class BackupsBindingFactory(private val fragment: Fragment) : () -> DialogBackupsBinding {
		override fun invoke(): DialogBackupsBinding {
			return DialogBackupsBinding.bind(fragment.layoutInflater.inflate(R.layout.dialog_backups, null, false))
		}
	}
}
