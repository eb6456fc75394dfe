package app.editprofile

import android.view.View
import app.core.MetaMessageUtils
import com.meta.box.ui.community.profile.EditProfileFragment

class ClearSignatureClick(private val fragment: EditProfileFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Keyboard is hidden first so the birthday picker isn't shown under it.
        MetaMessageUtils.hideKeyboard(fragment.binding.signatureInput)
        fragment.birthdayPicker?.show()
    }
}
