/*
 * Click listener that opens the share dialog for the stored imagePath, addressed to the family's
 * target user with photoFrom "me".
 */
package app.ralvilia

import android.view.View
import app.navigation.NavigationHelper
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment

class SharePhotoClickHandler(private val fragment: NewPhotoFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        // This runs before the imagePath check, so loadFamilyVoice is called even when no dialog
        // opens.
        fragment.soundPlayer.value.loadFamilyVoice("click.mp3")

        val newPhotoViewModel = fragment.viewModel
        // Sharing depends on imagePath, not photoResult, being set on the ViewModel.
        val imagePath = newPhotoViewModel.imagePath ?: return
        val myFamily = fragment.args.myFamily
        val targetUser = myFamily.targetUser
        val myFamily2 = fragment.args.myFamily
        val targetUserNickname = myFamily2.targetUserNickname
        NavigationHelper.showGroupPairShareDialog(
            fragment = fragment,
            targetUserId = targetUser,
            photoFrom = "me",
            nickName = targetUserNickname ?: "",
            imgUrl = imagePath
        )
    }
}
