/*
 * Click handler that empties the user name field.
 */
package app.editprofile

import android.view.View
import com.meta.box.ui.community.profile.EditProfileFragment

class ClearInputHandler(
    private val fragment: EditProfileFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.binding.etUserName.setText("")
    }
}
