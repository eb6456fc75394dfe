/*
 * Adapts the downloader's fake-interrupt event to a plain action, ignoring the type value.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt

class FakeInterruptCallback(
    private val fakeInterrupt: () -> Unit
) : IDownloadFakeInterrupt {
    override fun on(type: Int) {
        fakeInterrupt()
    }
}
