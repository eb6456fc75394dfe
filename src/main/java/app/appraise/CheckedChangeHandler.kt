/*
 * Handles checkbox changes for three screens and picks the screen by mode. Mode 0 makes
 * GameAppraiseFragment's filter buttons act as a single choice. It maps each button's Int tag to
 * star levels in the view model's filterValues, restyles every button, logs the chosen type and
 * reloads the list. Mode 1 stores the state on RegisterFragment. Any other mode passes it to a
 * settings toggle's callback. target must have the type its mode casts to, or the cast throws.
 */
package app.appraise

import android.graphics.Typeface
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.meta.box.R
import com.meta.box.ui.login.RegisterFragment
import com.meta.box.ui.setting.CommonSettingsFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import timber.log.Timber

class CheckedChangeHandler2(val target: Any, val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> onCommentFilterChanged(target as GameAppraiseFragment, buttonView)
            // The register page shows the normal agreement text, whose box state is normalChecked.
            1 -> (target as RegisterFragment).normalChecked = isChecked
            else -> {
                // A settings line: its item and toggle callback, as ToggleSettingView holds them.
                val item = target as CommonSettingsFragment.ToggleSettingView
                item.onToggle(item.item, isChecked)
            }
        }
    }

    fun onCommentFilterChanged(fragment: GameAppraiseFragment, buttonView: CompoundButton) {
        // The clicked button must carry an Int tag, or this cast throws. Buttons in checkedButtons
        // whose tag is not an Int are skipped entirely.
        val checkedId = buttonView.tag as Int
        var commentType = 0
        fragment.checkedButtons.forEach {
            val tag = it.tag
            if (tag is Int) {
                if (tag != checkedId) {
                    // The listener is detached while other buttons are unchecked, so setting
                    // isChecked does not re-enter this handler. Afterwards, the fragment's
                    // listener is reattached.
                    it.setOnCheckedChangeListener(null)
                    it.isChecked = false
                    it.setOnCheckedChangeListener(fragment.checkedChangeListener)
                }
                // Each button's current state is applied, so levels of every unchecked button are
                // removed. For example, checking tag 2 removes 5 and 4, adds 3 and 2, and removes
                // 1, leaving {3, 2}. Tags other than 1 to 3 only get restyled.
                val commentLevelSet = fragment.viewModel.filterValues
                val checked = it.isChecked
                when (tag) {
                    1 -> updateCommentLevels(commentLevelSet, members = arrayOf(5, 4), isChecked = checked)
                    2 -> updateCommentLevels(commentLevelSet, members = arrayOf(3, 2), isChecked = checked)
                    3 -> updateCommentLevels(commentLevelSet, members = arrayOf(1), isChecked = checked)
                }
                Timber.d("$tag, $checked, commentLevelSet: $commentLevelSet")
                // 更新UI
                updateCBCommentUI(fragment, it, it.isChecked)
                // commentType ends as the tag of the checked button, or 0 if the user unchecked
                // the only checked one.
                if (it.isChecked) {
                    commentType = tag
                }
            }

        }
        EventTracker.trackEvent(EventCatalog.APPRAISE_FILTER_CLICK, "gameid" to fragment.gameId, "type" to "$commentType")
        fragment.updateAppraiseData(true)
    }

    /**
     * As the levels form a set, adding a level already there or removing one that is absent
     * changes nothing.
     */
    fun updateCommentLevels(levels: MutableSet<Int>, members: Array<Int>, isChecked: Boolean) {
        if (isChecked) {
            levels.addAll(members)
        } else {
            levels.removeAll(members)
        }
    }

    /**
     * Needs the fragment attached, since requireContext throws otherwise. Checked buttons get
     * color_ff7210 in bold, and unchecked ones get text_dark_1 in normal weight.
     */
    fun updateCBCommentUI(fragment: GameAppraiseFragment, button: CompoundButton, isChecked: Boolean) {
        Timber.d("updateCBCommentUI  $isChecked")
        button.setTextColor(
            if (isChecked) ContextCompat.getColor(fragment.requireContext(), R.color.color_ff7210)
            else ContextCompat.getColor(fragment.requireContext(), R.color.text_dark_1)
        )
        button.typeface = if (isChecked) {
            Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
