package app.editprofile

import android.view.View
import app.core.MetaMessageUtils
import com.meta.box.ui.community.profile.EditProfileFragment

class CityPickerShowHandler(
    private val fragment: EditProfileFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The keyboard is hidden first. If genderPicker is null, nothing else happens.
        MetaMessageUtils.hideKeyboard(fragment.binding.etInput)
        fragment.genderPicker?.e()
    }
}
