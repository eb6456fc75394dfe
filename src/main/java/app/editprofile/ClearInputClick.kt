/*
 * Shows the city picker, if the fragment has one, after hiding the keyboard opened from the
 * introduction field.
 */
package app.editprofile

import android.view.View
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.ui.community.profile.EditProfileFragment

class ClearInputClick(private val fragment: EditProfileFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding.etUserIntro.hideKeyboard()
        fragment.cityPicker?.show()
    }
}
