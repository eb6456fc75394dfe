/*
 * Edit-mode operations of a game list screen: selecting all, clearing or deleting the selection,
 * and reading both game lists.
 */
package app.mygame;

import java.util.ArrayList;

public interface MyGameListHost {
    void clearSelection();
    void deleteSelected();
    boolean isAllSelected();
    void setAllSelected(boolean selected);
    void setEditMode(boolean editMode);
    ArrayList getGames();
    ArrayList getSelectedGames();
}
