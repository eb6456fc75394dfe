/*
 * Single-method contract for anything that can be asked to refresh.
 */
package app.ui.epoxy;

public interface Refreshable {
    void refresh();
}
