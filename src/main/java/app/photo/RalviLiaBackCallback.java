/*
 * Handles the back press on the family main page. The callback is built disabled, so it runs only
 * after it has been enabled. When it runs, it reads the ids of the current and previous back-stack
 * destinations. It asks the activity to show its finish dialog only when the current destination
 * is family_main and there is no entry before it. An enabled callback consumes the press, so in
 * every other case nothing happens and no back navigation occurs.
 */
package app.photo;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import com.meta.box.R;
import com.meta.box.ui.editor.photo.RalviLiaActivity;

public final class RalviLiaBackCallback extends OnBackPressedCallback {

    public final NavHostController navController;
    public final RalviLiaActivity activity;

    public RalviLiaBackCallback(NavHostController navController, RalviLiaActivity ralviLiaActivity) {
        // Passing false leaves the callback disabled, so the dispatcher skips it until
        // setEnabled(true) is called.
        super(false);
        this.navController = navController;
        this.activity = ralviLiaActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        NavController navController = this.navController;
        // The id stays null when the back stack has no current entry.
        Integer id = null;
        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
        if (currentBackStackEntry != null) {
            NavDestination currentDestination = currentBackStackEntry.getDestination();
            if (currentDestination != null) {
                id = currentDestination.getId();
            }
        }
        // A null previous id means the current entry is the only one on the stack. For example,
        // with stack [family_main] the dialog is shown, and with [family_main, X] the current id
        // is X and nothing happens.
        Integer previousDestinationId = null;
        NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
        if (previousBackStackEntry != null) {
            NavDestination previousDestination = previousBackStackEntry.getDestination();
            if (previousDestination != null) {
                previousDestinationId = previousDestination.getId();
            }
        }
        int family_main = R.id.family_main;
        // Only when the main page is the last destination on the back stack
        if (id != null) {
            int intValue = id.intValue();
            if (intValue == family_main) {
                if (previousDestinationId == null) {
                    this.activity.showFinishDialog();
                }
            }
        }
    }
}
