package ad.control

import androidx.lifecycle.Observer
import com.meta.android.bobtail.BobtailSdkParam

/**
 * Hands the device's OAID to the ad SDK once it becomes known after start-up.
 */
class OaidObserver : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) {
            BobtailSdkParam.oaid = value
        }
    }
}
