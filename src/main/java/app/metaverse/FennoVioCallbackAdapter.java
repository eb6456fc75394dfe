/*
 * Forwards pay-page callbacks to a HelpPayPage: closing the page ends its payment query with
 * false, while cancelling does nothing.
 */
package app.metaverse;

import com.meta.box.ui.fennovio.PayPageCallback;

public final class FennoVioCallbackAdapter implements PayPageCallback {

    public final HelpPayPage page;

    public FennoVioCallbackAdapter(HelpPayPage page) {
        this.page = page;
    }

    @Override
    public final void onPayPageCancelled() {
    }

    @Override
    public final void onPayPageClosed() {
        this.page.finishPayQuery(false);
    }
}
