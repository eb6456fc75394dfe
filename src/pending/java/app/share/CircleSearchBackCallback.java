/*
 * Handles back presses for the circle search dialog by checking the view model's display mode. In
 * mode 1 it sends a fragment result and dismisses; in any other or unset mode it switches to mode
 * 1.
 */
package app.share;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentKt;

import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog;

import kotlin.Unit;

public final class CircleSearchBackCallback extends OnBackPressedCallback {
    public final GameDetailShareCircleSearchDialog dialog;

    public CircleSearchBackCallback(GameDetailShareCircleSearchDialog dialog) {
        // Enabled from creation.
        super(true);
        this.dialog = dialog;
    }

    @Override
    public final void handleOnBackPressed() {
        GameDetailShareCircleSearchDialog owner = dialog;
        GameDetailShareCircleSearchDialog.Companion companion = GameDetailShareCircleSearchDialog.Companion;
        Integer value = (Integer) owner.getViewModel().displayMode.getValue();
        // In mode 1 the dialog closes with an empty selection, otherwise it returns to mode 1
        if (value != null && value.intValue() == 1) {
            // The result bundle is built from the id and name keys, each given null.
            Bundle bundle = android.support.v4.media.m_2.a("game_detail_share_circle_search_id", null,
                    "game_detail_share_circle_search_name", null);
            Unit unit = Unit.INSTANCE;
            FragmentKt.setFragmentResult(owner, "game_detail_share_circle_search", bundle);
            // The result is set before the dialog dismisses, allowing state loss.
            owner.dismissAllowingStateLoss();
            return;
        }
        owner.getViewModel().setDisplayMode(1);
    }
}
