/*
 * Fills the name and ID-number inputs with saved real-name details; a null result is only logged
 * and leaves the fields untouched.
 */
package realname

import viewbinding.RealNameAuthBinding
import com.meta.box.data.model.realname.RealNameAutoInfo
import logging.Logger2

class RealNameDetailConsumer(private val binding: RealNameAuthBinding) : (RealNameAutoInfo?) -> Unit {
    override fun invoke(autoInfo: RealNameAutoInfo?) {
        Logger2.debug("real-name getRealNameDetail} = $autoInfo")
        if (autoInfo != null) {
            binding.identifyRealNameInput.setText(autoInfo.realName)
            binding.identifyNumberInput.setText(autoInfo.cardNo)
        }
    }
}
