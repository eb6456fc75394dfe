/*
 * Adapts HostDataProvider.call to a function taking a method name and extras, returning its Bundle
 * result unchanged.
 */
package app.startup3

import android.os.Bundle
import com.meta.box.app.initialize.HostDataProvider

internal class ProviderCallAdapter(val receiver: HostDataProvider)
    : (String, Bundle?)->Bundle?{
    override fun invoke(method: String, extras: Bundle?): Bundle? {
        return  receiver.call(method, extras)
    }
}
