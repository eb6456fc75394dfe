/*
 * A single callback told which MgsTabEnum tab was selected; a lambda can implement it.
 */
package app.mgs.callback;

import com.meta.box.data.model.mgs.MgsTabEnum;

public interface MgsTabListener {
    void onTabSelected(MgsTabEnum tabEnum);
}
