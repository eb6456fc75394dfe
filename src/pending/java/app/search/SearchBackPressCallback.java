/*
 * Back-press handler for a search fragment, enabled from creation. When the page state is not 1,
 * including when it has no value yet, back returns to page 1. On page 1 it pops the navigation
 * back stack and then calls onHistoryCleared.
 */
package app.search;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.FragmentKt;

public final class SearchBackPressCallback extends OnBackPressedCallback {
    public final BaseSearchFragment fragment;

    public SearchBackPressCallback(BaseSearchFragment baseSearchFragment) {
        super(true);
        fragment = baseSearchFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        BaseSearchFragment baseSearchFragment = fragment;
        Integer value = (Integer) baseSearchFragment.getViewModel().pageState.getValue();
        if (value == null || value.intValue() != 1) {
            baseSearchFragment.getViewModel().setPage(1);
        } else {
            FragmentKt.findNavController(baseSearchFragment).popBackStack();
            baseSearchFragment.onHistoryCleared();
        }
    }
}
