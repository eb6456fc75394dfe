package logging

import android.util.Log
import auth.Logger2

/** The logger Logger2.create hands out on an Android VM: writes to logcat under the tag. */
class AndroidLogger(private val tag: String) : Logger2(0) {
    override val value: Any
        get() = tag

    override fun write(message: String) {
        Log.d(tag, message)
    }
}
