package app.community;

import android.view.View;

import kotlin.reflect.KProperty;

/**
 * Has no state, so every instance behaves alike.
 */
public final class CommunityRuleClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Only reads the fragment's delegated-property table; the click has no further effect.
        KProperty<Object>[] kPropertyArr = CommunityTabFragment.delegatedProperties;
    }
}
