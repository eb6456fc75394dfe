/*
 * Callbacks to show or hide, plus the title and content to display.
 */
package app.gametime;

public interface DallaVelListener {
    void show();

    void hide();

    String getTitle();

    String getContent();
}
