package androidx.multidex

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTaskBuilder
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete
import definition.DefinitionKey
import injection.InjectionScope
import qualifier.BeanQualifier

/*
 * Members of HttpLogHelper that nothing in the app calls: a download-complete forwarder (the download
 * library's own lambda), a dependency-injection resolve and an ad SDK event builder, merged into
 * HttpLogHelper by the shrinker. Kept here unchanged, out of the build, so the used helpers compile.
 */
/**
 * Forwards every argument unchanged to DownloadTaskBuilder.handleDownloadComplete.
 */
class HttpLogHelperUncalled : IDownloadComplete {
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
        fun a(
            s: String,
            d: Double,
            page: String,
            script: String
        ) : com.kwad.sdk.commercial.a_2 {
            return com.kwad.sdk.commercial.a_2.zA().ck(s).i(d).L(page, script)
        }
    }
}
