/*
 * Runnable that takes a BaseAdViewImpl but stores it as a BaseAdView. Running it calls only
 * getClass, which throws NullPointerException when the target is null.
 */
package tellefen;

import adimpl.BaseAdViewImpl;

public final class AdDestroyRunnable implements Runnable {
    public final BaseAdView target;

    public AdDestroyRunnable(BaseAdViewImpl baseAdViewImpl) {
        this.target = baseAdViewImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.target.getClass();
    }
}
