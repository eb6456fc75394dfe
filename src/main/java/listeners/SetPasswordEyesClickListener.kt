package listeners

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.meta.box.R
import com.meta.box.ui.pswd.AccountPasswordSetFragment

/**
 * The eye icon of the set-password page: shows or masks the password and swaps the icon, keeping
 * the cursor at the end of the text.
 */
class SetPasswordEyesClickListener(private val fragment: AccountPasswordSetFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val binding = fragment.binding
        if (binding.etPassword.transformationMethod is HideReturnsTransformationMethod) {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.ivEyes.setImageResource(R.drawable.icon_password_invisible)
        } else {
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.ivEyes.setImageResource(R.drawable.icon_password_visible)
        }
        binding.etPassword.setSelection(binding.etPassword.text.toString().length)
    }
}
