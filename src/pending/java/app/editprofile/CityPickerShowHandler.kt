/*
 * Click handler that hides the input field's keyboard and then calls e() on the gender picker when
 * one exists.
 */
package app.editprofile

import android.view.View
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.ui.community.profile.EditProfileFragment

class CityPickerShowHandler(
    private val fragment: EditProfileFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.binding.etInput.hideKeyboard()
        fragment.genderPicker?.e()
    }
}
