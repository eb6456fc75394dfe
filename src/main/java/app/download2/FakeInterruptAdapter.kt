/*
 * Bridges the library's fake-interrupt callback to a no-argument lambda, dropping the downloaded
 * count.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt

class FakeInterruptAdapter(private val fakeInterrupt: () -> Unit) :
    IDownloadFakeInterrupt {
    override fun on(downloaded: Int) {
        fakeInterrupt()
    }
}
