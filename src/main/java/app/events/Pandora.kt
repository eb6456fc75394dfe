/*
 * Process-wide holder for the app context and config, plus lazily built key-value storage, a
 * SQLDelight driver and a user-agent repository. appContext and config must be assigned before
 * storage, database or repository is first read, because each takes its name from config.env and
 * opens it with requireContext(). Once built, a lazy value stays fixed for the process even if
 * config changes later. The object also caches the carrier country, the app's last update time and
 * a date formatter.
 */
package app.events

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.eventdata.AppDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import app.pandora.KvCache
import app.pandora.Log2
import app.pandora.MmkvStorage
import app.pandora.UserAgentHolder
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("StaticFieldLeak")
object Pandora {
    var dateFormat: SimpleDateFormat? = null
    @get:JvmName("appContextField") @set:JvmName("appContextField")
    lateinit var appContext: Context
    lateinit var config: PandoraConfig
    val storage by lazy {
        // Each environment gets its own cache name, for example TEST uses "pandora_cache_test", so
        // environments do not share stored data.
        val tableName = when (config.env) {
            PandoraConfig.Env.PROD -> {
                "pandora_cache"
            }

            PandoraConfig.Env.PRE -> {
                "pandora_cache_pre"
            }

            PandoraConfig.Env.TEST -> {
                "pandora_cache_test"
            }
        }
        if (Log2.isDebug) Log2.logger.d(Log2.TAG, "use local cache:$tableName")
        MmkvStorage(requireContext(), tableName)
    }

    val database: SqlDriver by lazy {
        val dbName = when (config.env) {
            PandoraConfig.Env.PROD -> {
                "pandora"
            }

            PandoraConfig.Env.PRE -> {
                "pandora_pre"
            }

            PandoraConfig.Env.TEST -> {
                "pandora_test"
            }
        }
        if (Log2.isDebug) Log2.logger.d(Log2.TAG, "use local db:$dbName")
        val context = requireContext()
        val factory: SupportSQLiteOpenHelper.Factory = FrameworkSQLiteOpenHelperFactory()
        // Opens a database file named for the environment through the framework SQLite helper,
        // with the SQLDelight schema callback handling table creation and upgrades.
        val openHelper = factory.create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .callback(AndroidSqliteDriver.Callback(AppDatabase.Schema))
                .name(dbName)
                .noBackupDirectory(false)
                .build()
        )
        AndroidSqliteDriver(openHelper)
    }

    val repository by lazy {
        UserAgentHolder(requireContext(), getStorage())
    }

    val dispatcher = Dispatchers.IO

    val carrierCountry by lazy {
        runCatching {
            val telephonyManager =
                getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkCountryIso
        }.getOrDefault("").also {
            if (Log2.isDebug) Log2.logger.d(Log2.TAG, "country code:$it")
        }
    }

    val lastUpdateTime by lazy {
        // This is not wrapped in runCatching, so a failed package lookup or an unset context
        // throws to the caller.
        getAppContext().packageManager.getPackageInfo(
            getAppContext().packageName,
            0
        ).lastUpdateTime
    }

    fun getAppContext(): Context {
        return appContext
    }

    fun getStorage(): KvCache {
        return storage
    }

    fun requireContext(): Context {
        // Unlike getAppContext, this fails with a readable message when init has not run.
        if (!::appContext.isInitialized) {
            throw IllegalStateException("call Pandora.init() first")
        }
        return getAppContext()
    }
    fun formatDate(time: Long, pattern: String): String {
        // One formatter is shared by all callers and rebuilt only when the pattern differs from
        // the last call. Alternating "yyyy-MM-dd" and "HH:mm" therefore builds a new one every
        // time. It uses the default locale.
        if (dateFormat == null || dateFormat?.toPattern() != pattern) {
            dateFormat = SimpleDateFormat(pattern)
        }
        return dateFormat!!.format(Date(time))
    }

}
