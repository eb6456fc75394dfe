/*
 * Keeps one process-wide AdPackageAddedListener in a singleton that is created on first use.
 * setListener replaces the stored reference, and getListener returns it, or null if none has been
 * set.
 */
package com.meta.android.bobtail.ads.api.listener;

public final class BobtailAppAdd {

    public static class SingletonHolder {
        /**
         * The JVM creates this instance the first time getInstance touches the holder class, so no
         * locking is needed.
         */
        private static final BobtailAppAdd INSTANCE = new BobtailAppAdd();

        private SingletonHolder() {
        }
    }

    public static BobtailAppAdd getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BobtailAppAdd() {

    }

    public interface AdPackageAddedListener {

        void adPackageAdded(String packageName);
    }

    private AdPackageAddedListener listener;


    public AdPackageAddedListener getListener() {
        return listener;
    }

    public void setListener(AdPackageAddedListener listener) {
        this.listener = listener;
    }
}
