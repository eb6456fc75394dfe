/*
 * Binds a game detail brief layout whose root is a ConstraintLayout and which nests two included
 * layouts. bind checks each child by id in a fixed order. For the tab and rating includes, it
 * finds the include root and delegates to GameDetailTabBinding.bind and
 * GameDetailRatingBinding.bind, so their own checks run as part of this one. A missing direct
 * child throws a NullPointerException naming its id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout;
import com.meta.box.ui.detail.welfare.GameWelfareLayout;
import com.meta.box.ui.view.LoadingView;

public final class GameDetailBriefBinding implements ViewBinding {

    @NonNull
    public final TalvoDorLayout briefLayout;

    /**
     * Nested binding for the rl_game_des include; its root view is reached through
     * descLayout.getRoot().
     */
    @NonNull
    public final GameDetailRatingBinding descLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout subscribeContainer;

    @NonNull
    public final GameDetailTabBinding tabLayout;

    @NonNull
    public final GameWelfareLayout welfareLayout;

    public GameDetailBriefBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TalvoDorLayout talvoDorLayout, @NonNull GameDetailTabBinding gameDetailTabBinding, @NonNull LoadingView loadingView, @NonNull GameDetailRatingBinding gameDetailRatingBinding, @NonNull FrameLayout frameLayout, @NonNull GameWelfareLayout gameWelfareLayout) {
        this.rootView = constraintLayout;
        this.briefLayout = talvoDorLayout;
        this.tabLayout = gameDetailTabBinding;
        this.loadingView = loadingView;
        this.descLayout = gameDetailRatingBinding;
        this.subscribeContainer = frameLayout;
        this.welfareLayout = gameWelfareLayout;
    }

    @NonNull
    public static GameDetailBriefBinding bind(@NonNull View view) {
        // Hold the include roots found inside the conditions below until they are passed to the
        // nested bind calls.
        View findChildViewById;
        View findChildViewById2;
        // i holds the id of the view looked up last, reported if that view is missing
        int i = R.id.briefLayout;
        TalvoDorLayout talvoDorLayout = (TalvoDorLayout) ViewBindings.findChildViewById(view, i);
        if (talvoDorLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.ll_game_detail_tab_layout))) != null) {
            // Runs before the remaining lookups, so any exception thrown by the nested bind
            // propagates before later views in this layout are checked.
            GameDetailTabBinding gameDetailTabBindingBind = GameDetailTabBinding.bind(findChildViewById);
            i = R.id.loadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
            if (loadingView != null && (findChildViewById2 = ViewBindings.findChildViewById(view, (i = R.id.rl_game_des))) != null) {
                GameDetailRatingBinding gameDetailRatingBindingBind = GameDetailRatingBinding.bind(findChildViewById2);
                i = R.id.subscribe_detail_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.welfare_layout;
                    GameWelfareLayout gameWelfareLayout = (GameWelfareLayout) ViewBindings.findChildViewById(view, i);
                    if (gameWelfareLayout != null) {
                        // Constructor argument order differs from field order: the tab binding
                        // comes third and the rating binding fifth.
                        return new GameDetailBriefBinding((ConstraintLayout) view, talvoDorLayout, gameDetailTabBindingBind, loadingView, gameDetailRatingBindingBind, frameLayout, gameWelfareLayout);
                    }
                }
            }
        }
        // i names the last id tried here; exceptions raised inside the nested bind calls leave
        // through those calls instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
