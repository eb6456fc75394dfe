package device.oaid

import android.content.Context
import android.text.TextUtils
import com.meta.box.data.interactor.TokenLockReporter
import java.util.LinkedHashMap

// Serves two roles: as an OAID provider, klass holds the provider class and result the cached OAID;
// when built with the Int constructor, klass holds the backing map and result the lock guarding it.
class OaidProvider() : IdProvider {

    var klass: Any? = null

    var result: Any? = null

    constructor(flag: Int) : this() {
        klass = LinkedHashMap<Any?, Any?>()
        result = TokenLockReporter()
    }

    override fun isSupported(context: Context): Boolean = true

    /**
     * Any failure, including a missing class, returns false and leaves klass unchanged, so getOaid
     * will then fail and return null.
     */
    override fun init(context: Context): Boolean {
        return try {
            klass = Class.forName("com.android.id.impl.IdProviderImpl")
            true
        } catch (th: Throwable) {
            false
        }
    }

    override fun getOaid(context: Context): String? {
        // A null or empty result triggers a fetch; once a non-empty OAID is cached it is returned
        // without calling the provider again.
        if (TextUtils.isEmpty(result as String?)) {
            try {
                val obj = (klass as Class<*>).newInstance()
                val method = (klass as Class<*>).getMethod("getOAID", Context::class.java)
                // A null return stays null and is not cached, so the next call retries.
                result = method.invoke(obj, context)?.toString()
            } catch (e: Throwable) {
                // Any failure clears the cache, so the next call retries.
                result = null
            }
        }
        return result as String?
    }

    fun replaceAll(elements: Map<*, *>) {
        // Valid only on instances built with the Int constructor; otherwise this cast throws
        // ClassCastException.
        val lock = result as TokenLockReporter
        lock.lock()
        // The clear and refill happen as one step for anyone taking the same lock; unlock runs
        // even if putAll throws.
        try {
            (klass as MutableMap<Any?, Any?>).clear()
            (klass as MutableMap<Any?, Any?>).putAll(elements)
        } finally {
            lock.unlock()
        }
    }
}
