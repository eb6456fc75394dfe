/*
 * Single-method hook that is called when an ad has finished.
 */
package app.ad.finish;

public interface AdFinishListener {

    void finish();

}
