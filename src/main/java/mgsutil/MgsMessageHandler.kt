package mgsutil

import app.viewbinding.MyInfoBinding
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.R
import com.meta.box.data.model.account.UserShareInfo
import java.io.File

object MgsMessageHandler {

    /**
     * Whether the project at path holds the android_backup.zip that a rollback restores from
     * (see LanvaLioManager.restoreProjectFromBackup).
     */
    @Suppress("UNUSED_PARAMETER")
    fun hasBackupFile(config: EditorConfigJsonEntity, path: String): Boolean {
        return File(path, "android_backup.zip").exists()
    }

    /**
     * Fills the my-info share card with the user's avatar, name, 233 number and the QR code image
     * the server serves for the user.
     */
    fun bindUserShareCard(binding: MyInfoBinding, info: UserShareInfo) {
        Glide.with(binding.ivAvatarMyInfo).load(info.userAvatar).circleCrop().into(binding.ivAvatarMyInfo)
        Glide.with(binding.ivQrCodeMyInfo).load(info.userQrCode).into(binding.ivQrCodeMyInfo)
        binding.tvUsernameMyInfo.text = info.username
        binding.tv233NumberMyInfo.text =
            binding.root.context.getString(R.string._233_number_formatted, info.userNumber.orEmpty())
    }
}
