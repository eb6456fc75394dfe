package androidx.multidex

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTaskBuilder
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete
import definition.DefinitionKey
import injection.InjectionScope
import logger.AppLog
import qualifier.BeanQualifier

/**
 * Forwards every argument unchanged to DownloadTaskBuilder.handleDownloadComplete.
 */
class a_2 : IDownloadComplete {
    override fun on(
        mp4: Boolean,
        opus: Boolean,
        error: Throwable?,
        length: Long,
        cleanup: IDownloadCacheCleanup?,
    ) {
        DownloadTaskBuilder.handleDownloadComplete(mp4, opus, error, length, cleanup)
    }

    companion object {

        @JvmStatic
        fun b(
            scope: InjectionScope,
            type: String,
            definitionParameters: DefinitionKey,
            key: String,
            classCall: Class<*>,
            parameters: (() -> Any?)?,
            qualifier: BeanQualifier?,
        ) : Any? {
            // Only scope, classCall, parameters and qualifier are used. The type,
            // definitionParameters and key arguments are ignored.
            return scope.resolve(parameters, classCall.kotlin, qualifier)
        }

        @JvmStatic
        fun d(builder: StringBuilder, type: String, version: Long, packageName: String) {
            // Values are appended with no separator, e.g. "a", 12, "b" gives "a12b".
            builder.append(type)
            builder.append(version)
            builder.append(packageName)
        }

        @JvmStatic
        fun a(
            s: String,
            d: Double,
            page: String,
            script: String
        ) : com.kwad.sdk.commercial.a_2 {
            return com.kwad.sdk.commercial.a_2.zA().ck(s).i(d).L(page, script)
        }

        @JvmStatic
        fun c(logger: AppLog.Logger, type: String, ksUrl: String, mContext: Class<*>) : String {
            // Sets the logger's tag as a side effect. The result is ksUrl followed by the class's
            // toString, such as "class ...".
            logger.tag(type)
            return StringBuilder(ksUrl).append(mContext).toString()
        }
    }
}
