package ad.control

import androidx.lifecycle.Observer
import app.ad.AdManager
import com.meta.box.data.model.MetaUserInfo

/**
 * Keeps the ad layer told whether the signed-in user has passed real-name verification (no user
 * counts as not verified).
 */
class IdCardObserver : Observer<MetaUserInfo?> {
    override fun onChanged(value: MetaUserInfo?) {
        AdManager.initialized = value?.bindIdCard == true
    }
}
