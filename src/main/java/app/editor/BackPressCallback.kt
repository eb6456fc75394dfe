/*
 * Decides what a back press does from the navigation back stack. On the main destination with
 * nothing beneath it, the decision goes to the activity. With a deeper stack, the entry is popped,
 * unless it was opened with gamePackageName "adLogin". Any other case relaunches MainActivity on
 * the Mine tab. The callback starts disabled, and ThemeColorListener sets isEnabled on each
 * destination change.
 */
package app.editor

import android.content.Intent
import adfree.coupon.AdFreeCouponManager
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.meta.box.R
import com.meta.box.ui.main.MainActivity
import org.koin.core.context.GlobalContext

class BackPressCallback(
    private val navController: NavController,
    private val activity: MainActivity,
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        val currentDestinationId = navController.currentBackStackEntry?.destination?.id
        val previousDestinationId = navController.previousBackStackEntry?.destination?.id
        when {
            currentDestinationId == R.id.main && previousDestinationId == null -> activity.checkClickBackPressed()

            currentDestinationId != null && previousDestinationId != null -> {
                // A missing arguments bundle or key yields an empty string, so the check fails and
                // the stack is popped.
                val tag =navController.currentBackStackEntry?.arguments?.get("gamePackageName")?:""
                if(tag=="adLogin") {
                     GlobalContext.get().get<AdFreeCouponManager>().jumpToRecharge(activity)
                     activity.finish()
                }
                else navController.popBackStack()
            }

            else -> {
                // Reached when there is no current entry, or when a non-main entry has nothing
                // beneath it.
                val intent = Intent(activity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra(
                        "KEY_JUMP_ACTION",
                        1
                    )
                    putExtra(
                        "KEY_BOTTOM_TAB_ITEM_ID",
                        MainBottomNavigationItem.MINE.itemId
                    )
                }
                activity.startActivity(intent)
            }
        }
    }
}
