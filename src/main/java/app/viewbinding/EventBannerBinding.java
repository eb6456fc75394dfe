/*
 * Maps an inflated ConstraintLayout root to typed child views, so callers read final fields
 * instead of searching by id. bind walks twenty-nine ids in a fixed order and stops at the first
 * one that resolves to no view. If every id resolves, it passes twenty-two of the found views,
 * plus the root, to the constructor. Seven looked-up views are only required to exist and are not
 * kept. The constructor just stores its arguments, and getRoot returns the root so the host can
 * attach or show it; instances hold no other state.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.AutoSaveBanner;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;
import com.zhpan.indicator.IndicatorView;

public final class EventBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from R.id.banner_events rather than from an id named after the field.
     */
    @NonNull
    public final AutoSaveBanner banner;

    @NonNull
    public final Group groupEvent;

    @NonNull
    public final Group groupSelectContent;

    @NonNull
    public final Group groupStatistics;

    @NonNull
    public final IndicatorView indicator;

    @NonNull
    public final ImageView ivBecomeCreator;

    /**
     * Filled from R.id.iv_bg through the constructor parameter ivBg, so search the layout by that
     * id, not by the field name.
     */
    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final EpoxyRecyclerView rvSelectContent;

    @NonNull
    public final ShapeableImageView sivAvatar;

    @NonNull
    public final TitleBarLayout tbl;

    @NonNull
    public final TextView tvBecomeCreator;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvLikeCount;

    /**
     * Comes from R.id.tv_player_count through the parameter tvPlayerCount; the field name matches
     * neither.
     */
    @NonNull
    public final TextView tvPvCount;

    /**
     * Found at R.id.tv_username; only the field spells it with a capital N.
     */
    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvWorkCount;

    @NonNull
    public final View vBannerCover;

    @NonNull
    public final View vBecomeCreator;

    @NonNull
    public final View vCreationStatics;

    @NonNull
    public final View vEventSquare;

    @NonNull
    public final View vSelectContent;

    /**
     * Arguments are positional, and many share a type: six TextViews, five plain Views and three
     * Groups. A reordered call still compiles but puts views in the wrong fields. bind's argument
     * order matches this list, so change both together.
     */
    public EventBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AutoSaveBanner banner,
            @NonNull Group groupEvent, @NonNull Group groupSelectContent,
            @NonNull Group groupStatistics, @NonNull IndicatorView indicator,
            @NonNull ImageView ivBecomeCreator, @NonNull ImageView ivBg,
            @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView rvSelectContent,
            @NonNull ShapeableImageView sivAvatar, @NonNull TitleBarLayout titleBar,
            @NonNull TextView tvBecomeCreator, @NonNull TextView tvCommentCount,
            @NonNull TextView tvLikeCount, @NonNull TextView tvPlayerCount,
            @NonNull TextView tvUsername, @NonNull TextView tvWorkCount, @NonNull View vBannerCover,
            @NonNull View vBecomeCreator, @NonNull View vCreationStatics,
            @NonNull View vEventSquare, @NonNull View vSelectContent) {
        this.rootLayout = rootView;
        this.banner = banner;
        this.groupEvent = groupEvent;
        this.groupSelectContent = groupSelectContent;
        this.groupStatistics = groupStatistics;
        this.indicator = indicator;
        this.ivBecomeCreator = ivBecomeCreator;
        this.ivTopBg = ivBg;
        this.lv = loadingView;
        this.rvSelectContent = rvSelectContent;
        this.sivAvatar = sivAvatar;
        this.tbl = titleBar;
        this.tvBecomeCreator = tvBecomeCreator;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvPvCount = tvPlayerCount;
        this.tvUserName = tvUsername;
        this.tvWorkCount = tvWorkCount;
        this.vBannerCover = vBannerCover;
        this.vBecomeCreator = vBecomeCreator;
        this.vCreationStatics = vCreationStatics;
        this.vEventSquare = vEventSquare;
        this.vSelectContent = vSelectContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Expects rootView to be the ConstraintLayout of the matching layout with every listed id
     * somewhere beneath it. Lookup order matters only for which missing id gets reported.
     */
    @NonNull
    public static EventBannerBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was missing. If two views are absent, only the one checked first is reported.
        int id;
        // Each failed lookup breaks out of this labeled block and falls through to the exception
        // below. Full success returns from inside, so the code after the block runs only on
        // failure.
        missingId: {
            id = R.id.banner_events;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id. Its generic return type lets the result be assigned to AutoSaveBanner
            // without a written cast.
            AutoSaveBanner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.group_event;
            Group groupEvent = ViewBindings.findChildViewById(rootView, id);
            if (groupEvent == null) {
                break missingId;
            }

            id = R.id.group_select_content;
            Group groupSelectContent = ViewBindings.findChildViewById(rootView, id);
            if (groupSelectContent == null) {
                break missingId;
            }

            id = R.id.group_statistics;
            Group groupStatistics = ViewBindings.findChildViewById(rootView, id);
            if (groupStatistics == null) {
                break missingId;
            }

            id = R.id.indicator;
            IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_become_creator;
            ImageView ivBecomeCreator = ViewBindings.findChildViewById(rootView, id);
            if (ivBecomeCreator == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rv_select_content;
            EpoxyRecyclerView rvSelectContent = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectContent == null) {
                break missingId;
            }

            // Required but never stored: if the layout drops this StatusBarPlaceHolderView, bind
            // fails even though no field needs it.
            id = R.id.sbphv;
            StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
            if (sbphv == null) {
                break missingId;
            }

            id = R.id.siv_avatar;
            ShapeableImageView sivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sivAvatar == null) {
                break missingId;
            }

            id = R.id.tbl;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_become_creator;
            TextView tvBecomeCreator = ViewBindings.findChildViewById(rootView, id);
            if (tvBecomeCreator == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            // Like the StatusBarPlaceHolderView check, this lookup only enforces presence. So do
            // the checks for tv_creation_statics, tv_event_square, the other two label views and
            // tv_select_content. None of these views is passed to the constructor.
            id = R.id.tv_comment_count_label;
            TextView tvCommentCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_creation_statics;
            TextView tvCreationStatics = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationStatics == null) {
                break missingId;
            }

            id = R.id.tv_event_square;
            TextView tvEventSquare = ViewBindings.findChildViewById(rootView, id);
            if (tvEventSquare == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_like_count_label;
            TextView tvLikeCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_player_count;
            TextView tvPlayerCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerCount == null) {
                break missingId;
            }

            id = R.id.tv_player_count_label;
            TextView tvPlayerCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_select_content;
            TextView tvSelectContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectContent == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.tv_work_count;
            TextView tvWorkCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkCount == null) {
                break missingId;
            }

            id = R.id.v_banner_cover;
            View vBannerCover = ViewBindings.findChildViewById(rootView, id);
            if (vBannerCover == null) {
                break missingId;
            }

            id = R.id.v_become_creator;
            View vBecomeCreator = ViewBindings.findChildViewById(rootView, id);
            if (vBecomeCreator == null) {
                break missingId;
            }

            id = R.id.v_creation_statics;
            View vCreationStatics = ViewBindings.findChildViewById(rootView, id);
            if (vCreationStatics == null) {
                break missingId;
            }

            id = R.id.v_event_square;
            View vEventSquare = ViewBindings.findChildViewById(rootView, id);
            if (vEventSquare == null) {
                break missingId;
            }

            id = R.id.v_select_content;
            View vSelectContent = ViewBindings.findChildViewById(rootView, id);
            if (vSelectContent == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups found a view. The ConstraintLayout cast
            // happens here, so a root of another type throws ClassCastException rather than the
            // missing-view error.
            return new EventBannerBinding((ConstraintLayout) rootView, banner, groupEvent,
                    groupSelectContent, groupStatistics, indicator, ivBecomeCreator, ivBg,
                    loadingView, rvSelectContent, sivAvatar, titleBar, tvBecomeCreator,
                    tvCommentCount, tvLikeCount, tvPlayerCount, tvUsername, tvWorkCount,
                    vBannerCover, vBecomeCreator, vCreationStatics, vEventSquare, vSelectContent);
        }
        // getResourceName renders the int id in package:type/entry form. For example, a missing
        // indicator produces a message ending in id/indicator rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
