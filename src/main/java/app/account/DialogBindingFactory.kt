/*
 * Inflates the bound-account dialog layout without a parent and wraps it in its view binding. It
 * serves as the factory for AccountBoundDialog's binding property.
 */
package app.account

import androidx.fragment.app.Fragment
import com.meta.box.R
import app.viewbinding.DialogAccountBoundBinding

class DialogBindingFactory(private val fragment: Fragment) : Function0<DialogAccountBoundBinding> {
    override fun invoke(): DialogAccountBoundBinding {
        return DialogAccountBoundBinding.bind(fragment.layoutInflater.inflate(R.layout.dialog_account_bound, null, false))
    }
}
