/*
 * Shows a one-time age and user-type survey dialog as one step of a dialog queue and reports how
 * it was closed. The companion's onScene skips the dialog when the local store flag says it was
 * already shown. Otherwise it shows the fragment under the scene's fragment and suspends until the
 * continuation given to FragmentResultListener2 is resumed. Once its views are bound, the fragment
 * sets that flag and records in dismissReason which control closed it. onDismiss turns that reason
 * into a tracking event before posting the "investigation" result.
 */
package com.meta.box.ui.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.ui.base.BaseDialogFragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.meta.box.R
import app.viewbinding.AgeSelectDialogBinding as DialogInvestigationBinding
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.suspendCancellableCoroutine
import app.kv.MetaKVStore
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import app.dialog2.DialogSceneHandler
import app.dialog2.FragmentHolder
import app.dialog2.RadioCheckListener
import app.viewbinding.property.FragmentViewBindingProperty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InvestigationDialogFragment : BaseDialogFragment() {

    companion object : DialogSceneHandler<FragmentHolder> {
        var isInvestigationShown = false

        /**
         * Returns false without showing anything when the flag is set, so a dialog that has bound
         * its views once is skipped later. Otherwise the result is whatever the result listener
         * resumes the continuation with.
         */
        override suspend fun onScene(queue: DialogQueue, scene: FragmentHolder): Any? {
            val settings = GlobalContext.get().get<MetaKVStore>().localKvStore
            if (settings.isShowedInvestigation) {
                return false
            }
            return suspendCancellableCoroutine { continuation ->
                val fragment = InvestigationDialogFragment()
                fragment.show(scene.fragment.childFragmentManager, "investigation")
                // Set once the dialog is shown; FragmentResultListener2 clears it when the result
                // arrives.
                isInvestigationShown = true
                // The request key must match the one passed to setFragmentResult in onDismiss, or
                // this listener never receives the result.
                fragment.setFragmentResultListener("investigation", FragmentResultListener2(continuation))
            }
        }

        override fun isShowing(): Boolean {
            return isInvestigationShown
        }
    }

    override val binding: DialogInvestigationBinding by FragmentViewBindingProperty(this) {
        DialogInvestigationBinding.inflate(layoutInflater)
    }

    /**
     * Built once in bindViews, and shown only when the age field is tapped.
     */
    private var pickerView: TimePickerView? = null

    /**
     * Holds which control closed the dialog, read in onDismiss: 0 is a tap on the root outside the
     * dialog body, 1 the close icon, and 2 a submit through the enter button or a date pick.
     * Because 0 is also the initial value, any other kind of dismissal is tracked as "empty".
     */
    private var dismissReason = 0

    private val kvProviderLazy: MetaKVStore by inject()

    override fun onFirstCreated() {
        EventTracker.trackEvent(EventCatalog.INVESTIGATION_SHOW)
    }

    override fun bindViews() {
        binding.tvSelectTitle.text = getString(R.string.investigation_title, getString(R.string.app_name))

        val settings = kvProviderLazy.localKvStore
        // Marked before any answer is given, so closing the dialog without submitting still keeps
        // onScene from showing it again.
        settings.isShowedInvestigation = true

        // The age field starts with this fixed text, so pressing enter without picking submits it
        // as the age.
        binding.tvAge.text = "2023-01"
        // Picking a date submits at once: the field gets year and month as yyyy-MM, e.g.
        // "2023-05", and the dialog closes with reason 2. The type array turns on only the year
        // and month columns, though labels are given for all six.
        pickerView = TimePickerBuilder(requireContext()) { date, view ->
            binding.tvAge.text = SimpleDateFormat("yyyy-MM", Locale.US).format(date)
            dismissReason = 2
            dismissAllowingStateLoss()
        }
            .setDecorView(binding.clRoot)
            .setDate(Calendar.getInstance())
            .setLayoutRes(R.layout.view_user_birthday) { view ->
                binding.tvAge.text = view.getTag(R.id.tv_age) as? String
            }
            .setContentTextSize(20)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel(
                getString(R.string.user_message_year),
                getString(R.string.user_message_month),
                getString(R.string.user_message_day),
                getString(R.string.user_message_time),
                getString(R.string.user_message_minute),
                getString(R.string.user_message_second),
            )
            .setLineSpacingMultiplier(1.2f)
            .isCenterLabel(false)
            .build()

        binding.tvAge.setClickListener {
            pickerView?.show()
        }

        binding.ivClose.setClickListener {
            dismissReason = 1
            dismissAllowingStateLoss()
        }

        binding.tvEnter.setClickListener {
            dismissReason = 2
            dismissAllowingStateLoss()
        }

        binding.clRoot.setClickListener {
            dismissReason = 0
            dismissAllowingStateLoss()
        }
        // Consume clicks on the dialog body so they don't reach the dismissing root
        binding.clDialog.setClickListener { }

        binding.radioGroup.setOnCheckedChangeListener(RadioCheckListener(this))
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getWindowHeight(): Int {
        return -1
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onDismiss(dialog: DialogInterface) {
        when (dismissReason) {
            0 -> {
                EventTracker.trackWithPairs(
                    EventCatalog.INVESTIGATION_DISMISS,
                    "area" to "empty"
                )
            }

            1 -> {
                EventTracker.trackWithPairs(
                    EventCatalog.INVESTIGATION_DISMISS,
                    "area" to "button"
                )
            }

            2 -> {
                // Strips the dash, so "2023-05" is sent as "202305".
                val age = binding.tvAge.text.toString().replace("-", "")
                // If no radio button is checked, the id is -1 and findViewById returns null. The
                // safe call then leaves a null tag, and user becomes the string "null".
                val user =
                    binding.radioGroup.findViewById<View>(binding.radioGroup.checkedRadioButtonId)?.tag.toString()
                EventTracker.trackWithPairs(
                    EventCatalog.INVESTIGATION_SUBMIT,
                    "age" to age,
                    "user" to user
                )
            }
        }

        // Posted for every reason and after tracking, so the queue's listener is signalled
        // whichever control closed the dialog.
        setFragmentResult("investigation", Bundle())
        super.onDismiss(dialog)
    }
}
