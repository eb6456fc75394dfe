/*
 * Binds the home screen layout fragment_home, whose root is a RelativeLayout, to twenty typed
 * child references. They cover the app bar, collapsing toolbar, background images, search row,
 * recently played list, real-name tip, floating ball and spacers. inflate builds the tree from
 * that layout and hands its root to bind. bind checks twenty-eight child ids in a fixed order and
 * stops at the first absent one with a NullPointerException carrying its resource name. Otherwise
 * it casts the root and passes the stored children to the constructor in its parameter order.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meta.box.ui.home.HomeFloatingBall;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.WrapRecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class HomeFragmentBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under R.id.appBarLayout.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Found under R.id.view_bottom_space; any view type is accepted there.
     */
    @NonNull
    public final View bottomSpace;

    /**
     * Found under R.id.img_home_bottom_bg.
     */
    @NonNull
    public final ImageView bottomBgImage;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Filled from the CoordinatorLayout with id cl_parent_content.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView ivHomeDownload;

    @NonNull
    public final LinearLayout llHomeFeedback;

    /**
     * Found under R.id.viewFloatingBall, which must be a HomeFloatingBall.
     */
    @NonNull
    public final HomeFloatingBall floatingBall;

    /**
     * islandIcon and islandBottomIcon come from ivIsland and ivIslandBottom.
     */
    @NonNull
    public final ImageView islandIcon;

    @NonNull
    public final ImageView islandBottomIcon;

    @NonNull
    public final ConstraintLayout clPlayedGames;

    @NonNull
    public final ImageView ivRecentlyPlay;

    /**
     * Found under R.id.rv_recently_played, which must be a WrapRecyclerView.
     */
    @NonNull
    public final WrapRecyclerView recentlyPlayedList;

    @NonNull
    public final TextView tvToRealName;

    /**
     * Found under R.id.v_real_name_tip_wrapper.
     */
    @NonNull
    public final LinearLayout realNameTipWrapper;

    @NonNull
    public final ImageView ivHomeScan;

    /**
     * Found under R.id.rl_home_top_search; the separate view_search_bg is held in viewSearchBg.
     */
    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final View viewSearchBg;

    /**
     * Found under R.id.view_space, a different view from view_bottom_space in bottomSpace.
     */
    @NonNull
    public final View space;

    /**
     * Found under R.id.img_home_top_bg.
     */
    @NonNull
    public final ImageView topBgImage;

    /**
     * Twenty views arrive in a parameter order that differs from the field order. Several share a
     * type, with seven ImageViews and three plain Views, so a swapped argument still compiles and
     * binds the wrong view.
     */
    public HomeFragmentBinding2(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout clPlayedGames,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView bottomBgImage,
            @NonNull ImageView topBgImage, @NonNull ImageView ivHomeDownload,
            @NonNull ImageView ivHomeScan, @NonNull ImageView islandIcon,
            @NonNull ImageView islandBottomIcon, @NonNull ImageView ivRecentlyPlay,
            @NonNull LinearLayout llHomeFeedback, @NonNull RelativeLayout searchLayout,
            @NonNull WrapRecyclerView recentlyPlayedList, @NonNull TextView tvToRealName,
            @NonNull LinearLayout realNameTipWrapper, @NonNull View bottomSpace,
            @NonNull HomeFloatingBall floatingBall, @NonNull View viewSearchBg,
            @NonNull View space) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomSpace = bottomSpace;
        this.bottomBgImage = bottomBgImage;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.ivHomeDownload = ivHomeDownload;
        this.llHomeFeedback = llHomeFeedback;
        this.floatingBall = floatingBall;
        this.islandIcon = islandIcon;
        this.islandBottomIcon = islandBottomIcon;
        this.clPlayedGames = clPlayedGames;
        this.ivRecentlyPlay = ivRecentlyPlay;
        this.recentlyPlayedList = recentlyPlayedList;
        this.tvToRealName = tvToRealName;
        this.realNameTipWrapper = realNameTipWrapper;
        this.ivHomeScan = ivHomeScan;
        this.searchLayout = searchLayout;
        this.viewSearchBg = viewSearchBg;
        this.space = space;
        this.topBgImage = topBgImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cl_parent_content;
            CoordinatorLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
            if (clParentContent == null) {
                break missingId;
            }

            id = R.id.cl_played_games;
            ConstraintLayout clPlayedGames = ViewBindings.findChildViewById(rootView, id);
            if (clPlayedGames == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            // fl_container_home, a FragmentContainerView, must be present for bind to succeed but
            // is not stored.
            id = R.id.fl_container_home;
            FragmentContainerView flContainerHome = ViewBindings.findChildViewById(rootView, id);
            if (flContainerHome == null) {
                break missingId;
            }

            id = R.id.img_home_bottom_bg;
            ImageView imgHomeBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (imgHomeBottomBg == null) {
                break missingId;
            }

            id = R.id.img_home_top_bg;
            ImageView imgHomeTopBg = ViewBindings.findChildViewById(rootView, id);
            if (imgHomeTopBg == null) {
                break missingId;
            }

            id = R.id.iv_home_download;
            ImageView ivHomeDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeDownload == null) {
                break missingId;
            }

            id = R.id.iv_home_scan;
            ImageView ivHomeScan = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeScan == null) {
                break missingId;
            }

            // iv_home_search is required but not kept; the stored search views are the row layout
            // and its background.
            id = R.id.iv_home_search;
            ImageView ivHomeSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSearch == null) {
                break missingId;
            }

            id = R.id.ivIsland;
            ImageView ivIsland = ViewBindings.findChildViewById(rootView, id);
            if (ivIsland == null) {
                break missingId;
            }

            id = R.id.ivIslandBottom;
            ImageView ivIslandBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivIslandBottom == null) {
                break missingId;
            }

            // iv_parent_cent and iv_virtual_space_update_prompt are likewise required and not
            // stored.
            id = R.id.iv_parent_cent;
            ImageView ivParentCent = ViewBindings.findChildViewById(rootView, id);
            if (ivParentCent == null) {
                break missingId;
            }

            id = R.id.iv_recently_play;
            ImageView ivRecentlyPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivRecentlyPlay == null) {
                break missingId;
            }

            id = R.id.iv_virtual_space_update_prompt;
            ImageView ivVirtualSpaceUpdatePrompt = ViewBindings.findChildViewById(rootView, id);
            if (ivVirtualSpaceUpdatePrompt == null) {
                break missingId;
            }

            id = R.id.ll_home_feedback;
            LinearLayout llHomeFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llHomeFeedback == null) {
                break missingId;
            }

            id = R.id.rl_home_top_search;
            RelativeLayout rlHomeTopSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeTopSearch == null) {
                break missingId;
            }

            id = R.id.rv_recently_played;
            WrapRecyclerView rvRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentlyPlayed == null) {
                break missingId;
            }

            // tv_home_search_hint and tv_parent_center are checked but not stored; the only stored
            // text view is tv_to_real_name, exposed as tvToRealName.
            id = R.id.tv_home_search_hint;
            TextView tvHomeSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeSearchHint == null) {
                break missingId;
            }

            id = R.id.tv_parent_center;
            TextView tvParentCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvParentCenter == null) {
                break missingId;
            }

            id = R.id.tv_to_real_name;
            TextView tvToRealName = ViewBindings.findChildViewById(rootView, id);
            if (tvToRealName == null) {
                break missingId;
            }

            id = R.id.v_real_name_tip_wrapper;
            LinearLayout vRealNameTipWrapper = ViewBindings.findChildViewById(rootView, id);
            if (vRealNameTipWrapper == null) {
                break missingId;
            }

            id = R.id.view_bottom_space;
            View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            id = R.id.viewFloatingBall;
            HomeFloatingBall viewFloatingBall = ViewBindings.findChildViewById(rootView, id);
            if (viewFloatingBall == null) {
                break missingId;
            }

            id = R.id.view_search_bg;
            View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchBg == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // view_top_space must be a StatusBarPlaceHolderView; it is only checked, not stored.
            id = R.id.view_top_space;
            StatusBarPlaceHolderView viewTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewTopSpace == null) {
                break missingId;
            }

            // The ViewStub is required as well but not stored. ViewStub.inflate replaces the stub
            // in its parent, so a tree whose stub was already inflated may no longer hold this id.
            id = R.id.vsMelderexLimit;
            ViewStub vsMelderexLimit = ViewBindings.findChildViewById(rootView, id);
            if (vsMelderexLimit == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Arguments follow the constructor order, so
            // tvToRealName lands in tvToRealName and clParentContent in coordinatorLayout.
            return new HomeFragmentBinding2((RelativeLayout) rootView, appBarLayout, clParentContent,
                    clPlayedGames, collapsingToolbarLayout, imgHomeBottomBg, imgHomeTopBg,
                    ivHomeDownload, ivHomeScan, ivIsland, ivIslandBottom, ivRecentlyPlay,
                    llHomeFeedback, rlHomeTopSearch, rvRecentlyPlayed, tvToRealName,
                    vRealNameTipWrapper, viewBottomSpace, viewFloatingBall, viewSearchBg, viewSpace);
        }
        // The message uses the id of the failed lookup. With only vsMelderexLimit absent, all
        // twenty-seven earlier lookups pass and that id alone is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so layout attributes on the root element are not turned into layout
    // parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching happens
    // below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout edit that drops any of the twenty-eight checked ids
    // makes inflate throw.
    return bind(root);
  }
}
