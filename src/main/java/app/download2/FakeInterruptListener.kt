/*
 * Forwards every fake-interrupt callback to the given lambda and ignores its error code.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt

class FakeInterruptListener(
    private val fakeInterrupt: () -> Unit
) : IDownloadFakeInterrupt {

    override fun on(errorCode: Int) {
        fakeInterrupt.invoke()
    }
}
