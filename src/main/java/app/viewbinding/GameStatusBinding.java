/*
 * Binds a status card whose ConstraintLayout root holds an included layout and a status text. bind
 * wraps the included view in a MultiGameItemBinding, checks that tv_game_status exists, and keeps
 * only the nested binding as briefInfo.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public GameStatusBinding(@NonNull ConstraintLayout rootView, @NonNull MultiGameItemBinding includeTalvoDorInfo) {
        this.rootView = rootView;
        this.briefInfo = includeTalvoDorInfo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final MultiGameItemBinding briefInfo;

    @NonNull
    public static GameStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_game_brief_info;
            View includeTalvoDorInfo = ViewBindings.findChildViewById(rootView, id);
            if (includeTalvoDorInfo != null) {
                // The nested bind runs as soon as the included view is found, so anything it
                // throws propagates before tv_game_status is looked up.
                MultiGameItemBinding binding = MultiGameItemBinding.bind(includeTalvoDorInfo);
                id = R.id.tv_game_status;
                TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
                // tv_game_status must exist but is not stored, so callers have no field for it.
                if (tvGameStatus != null) {
                    return new GameStatusBinding((ConstraintLayout) rootView,
                            binding);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
