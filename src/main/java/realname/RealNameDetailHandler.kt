/*
 * Logs the fetched real-name detail and, when it is non-null, copies its real name and card number
 * into the binding's inputs; a null value leaves both fields untouched.
 */
package realname

import viewbinding.RealNameAuthBinding
import com.meta.box.data.model.realname.RealNameAutoInfo
import logging.Logger2

class RealNameDetailHandler(private val binding: RealNameAuthBinding) :
    Function1<RealNameAutoInfo?,Unit> {

    override fun invoke(realNameAutoInfo: RealNameAutoInfo?) {
        Logger2.log("real-name getRealNameDetail} = $realNameAutoInfo")
        realNameAutoInfo?.let {
            binding.identifyRealNameInput.setText(it.realName)
            binding.identifyNumberInput.setText(it.cardNo)
        }
    }
}
