/*
 * Flips the view model's isPanelChecked flag on each click and moves the theme controls to match.
 * The new value is computed from the stored one and written back at the end, so clicks alternate
 * between the two looks. The card color, the panel offset, the date wheels' center text color and
 * the cover's visibility all follow that one value.
 */
package app.editprofile

import android.animation.ObjectAnimator
import android.view.View
import androidx.cardview.widget.CardView
import com.contrarywind.view.WheelView
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class ThemeSwitchAnimator(
    private val fragment: EditProfileFragment,
    private val cardView: CardView,
    private val selectedColor: Int,
    private val unselectedColor: Int,
    private val ivThemePanel: View,
    private val translationDonationsForTheUnselectedStyle: Float,
    private val centerColorWheelLabelSelected: Int,
    private val centerColorWheelLabelUnselected: Int,
    private val datePickerWheelYear: WheelView,
    private val datePickerWheelMonth: WheelView,
    private val datePickerWheelDay: WheelView,
    private val cover: View,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val panelChecked = !fragment.viewModel.isPanelChecked

        if (panelChecked) {
            // ofArgb blends the two colors through CardView's setCardBackgroundColor over 200 ms.
            ObjectAnimator.ofArgb(
                cardView,
                "cardBackgroundColor",
                selectedColor,
                unselectedColor
            ).setDuration(200).start()
            // The panel starts moving without start(), because a ViewPropertyAnimator begins on
            // its own.
            ivThemePanel.animate().setDuration(200)
                .translationX(translationDonationsForTheUnselectedStyle)
        } else {
            ObjectAnimator.ofArgb(
                cardView,
                "cardBackgroundColor",
                unselectedColor,
                selectedColor
            ).setDuration(200).start()
            // Turning the flag off slides the panel back to its original position.
            ivThemePanel.animate()
                .setDuration(200)
                .translationX(0f)
        }

        val wheelLabelColor = if (panelChecked) {
            centerColorWheelLabelSelected
        } else {
            centerColorWheelLabelUnselected
        }

        // All three wheels get the same center color, and each is invalidated after it changes.
        datePickerWheelYear.setTextColorCenter(wheelLabelColor)
        datePickerWheelYear.invalidate()
        datePickerWheelMonth.setTextColorCenter(wheelLabelColor)
        datePickerWheelMonth.invalidate()
        datePickerWheelDay.setTextColorCenter(wheelLabelColor)
        datePickerWheelDay.invalidate()

        // The cover is shown when the flag becomes true and hidden when it becomes false.
        cover.setVisibilityAnimatedPartial(panelChecked)
        fragment.viewModel.isPanelChecked = panelChecked
    }
}
