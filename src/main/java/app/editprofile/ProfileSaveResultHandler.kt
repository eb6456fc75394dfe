/*
 * Handles the result of saving a profile edit.
 */
package app.editprofile

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes

class ProfileSaveResultHandler(
    private val fragment: EditProfileFragment,
) : (Pair<Boolean, String?>?) -> Unit {

    override fun invoke(result: Pair<Boolean, String?>?) {
        val isSuccess = result?.first
        val message = result?.second
        // The loading view is hidden and the save button enabled again whether the save failed or
        // succeeded.
        fragment.binding.loading.hide()
        fragment.binding.tvUserMessageSave.isEnabled = true
        // A null pair counts as failure, and a null message shows an empty toast.
        if (isSuccess != true) {
            fragment.showToast(message.orEmpty())
            return
        }
        fragment.showToastRes(R.string.save_edit_profile_success)

        val bundle = Bundle()
        bundle.putString("key_uuid", fragment.args.profile.uuid)
        // The result carries the profile's uuid and is set before navigating up, so the previous
        // screen can find it under this key.
        fragment.setFragmentResult("result_profile_changed", bundle)

        fragment.findNavController().navigateUp()
    }
}
