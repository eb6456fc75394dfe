/*
 * Finish callback that ignores both the success count and the timeout flag, and always reports
 * LOAD_NO_AD_RETURN for its posId through onParallelLoadFinished; adPosition is accepted but not
 * stored.
 */
package ads.bidding;

import aderror.MetaAdError;

public final class NoBidFinishCallback implements AdLoader.FinishCallback {

    public final AdLoader2 loader;
    public final String posId;

    public NoBidFinishCallback(AdLoader2 loader, int adPosition, String posId) {
        this.loader = loader;
        this.posId = posId;
    }

    @Override
    public void onFinished(int totalNum, boolean timeout) {
        loader.getPos();
        this.loader.onParallelLoadFinished(posId, MetaAdError.LOAD_NO_AD_RETURN);
    }

}
