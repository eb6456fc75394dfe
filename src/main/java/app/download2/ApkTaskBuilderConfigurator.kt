/*
 * Adapts a lambda into a named function object that hands the download task builder straight to
 * it.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder

class ApkTaskBuilderConfigurator(private val block: (IDownloadTaskBuilder) -> Unit) :
    (IDownloadTaskBuilder) -> Unit {
    override fun invoke(builder: IDownloadTaskBuilder) {
        block(builder)
    }
}
