/*
 * Exposes a lazily resolved MetaKVStore from the started Koin application and builds the path of
 * Env.temp under MetaApp/Developer in external storage.
 */
package app.env

import android.os.Environment
import app.kv.MetaKVStore
import com.meta.box.function.metaverse.KoinHolder
import java.io.File

object DeveloperEnvFiles {
    val lazyService: Lazy<MetaKVStore> = lazy(KoinServiceProvider)

    fun getDeveloperEnvFile(): File {
        val sep = File.separator
        return File(
            Environment.getExternalStorageDirectory(),
            "MetaApp" + sep + "Developer" + sep + "Env.temp",
        )
    }

    object KoinServiceProvider : () -> MetaKVStore {
        override fun invoke(): MetaKVStore {
            // Runs on the first access of lazyService; if Koin has not started, error throws
            // IllegalStateException.
            val application = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            return application.koin.get<MetaKVStore>()
        }
    }
}
