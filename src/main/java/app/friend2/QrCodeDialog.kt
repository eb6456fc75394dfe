/*
 * Shows a centred dialog with the signed-in user's number, nickname and round avatar, plus a QR
 * code drawn from a string cached per account in the key-value store. bindViews fills the views
 * once from AccountInteractor's current user data and that stored string, and wires the close
 * button.
 */
package app.friend2

import android.view.Gravity
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.ShareQrCardBinding as DialogQrCodeBinding
import com.meta.box.util.extension.setClickListener
import app.kv.MetaKVStore
import app.ui.base.BaseDialogFragment
import app.util6.QrCodeGenerator
import app.viewbinding.property.FragmentViewBindingProperty
import org.koin.android.ext.android.inject

class QrCodeDialog: BaseDialogFragment() {

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    private val kvStore: MetaKVStore by inject()

    private val userInteractor: AccountInteractor by inject()

    override val binding: DialogQrCodeBinding by FragmentViewBindingProperty(this) {
        DialogQrCodeBinding.bind(layoutInflater.inflate(R.layout.dialog_qr_code, null, false))
    }

    /**
     * Used for both width and height, so the generated QR bitmap is square.
     */
    private val qrSize = 207

    override fun bindViews() {
        // Profile views are filled only if user data is already loaded; nothing observes later
        // changes, so a null value leaves them at their layout defaults.
        userInteractor.userInfoData.value?.also {
            binding.countText.text = it.metaNumber
            binding.nameText.text = it.nickname
            Glide.with(this)
                .load(it.avatar)
                .circleCrop()
                .into(binding.userAvatar)
        }
        val accountStore = kvStore.accountStore
        // The key ends with the account's uuid, so each account reads its own cached QR content; a
        // missing entry gives null.
        val qrCodeData = accountStore.mmkv.getString("key_my_qr_code" + accountStore.uuid, null)
        binding.qrCodeImage.setImageBitmap(
            QrCodeGenerator().apply {
                content = qrCodeData
                width = qrSize
                height = qrSize
            }.generateQrBitmap()
        )
        binding.ivClose.setClickListener {
            // Allowing state loss avoids an exception when the tap arrives after the host's state
            // was saved.
            dismissAllowingStateLoss()
        }
        Glide.with(this)
            .load("https://cdn.example/1624537095254_380.png")
            .into(binding.gameBackground)
    }

    override fun onFirstCreated() {
    }

    companion object
}
