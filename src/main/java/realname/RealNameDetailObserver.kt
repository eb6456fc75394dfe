/*
 * Logs the fetched real-name detail and, when it is present, fills the name and ID number fields;
 * a null result leaves the fields untouched.
 */
package realname

import com.meta.box.data.model.realname.RealNameAutoInfo
import app.viewbinding.IdentityVerificationBinding
import logging.Logger2

class RealNameDetailObserver(
    private val binding: IdentityVerificationBinding
) : (RealNameAutoInfo?) -> Unit {

    override fun invoke(info: RealNameAutoInfo?) {
        Logger2.log("real-name getRealNameDetail} = $info")
        if (info != null) {
            binding.etIdentifyRealName.setText(info.realName)
            binding.etIdentifyNumber.setText(info.cardNo)
        }
    }
}
