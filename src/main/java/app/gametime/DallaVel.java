/*
 * Interface that exposes notice text and a way to dismiss it.
 */
package app.gametime;

public interface DallaVel {
    String getNoticeText();
    void dismiss();
}
