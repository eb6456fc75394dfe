/*
 * Wraps a RelativeLayout-rooted layout in a holder of 19 typed child views plus the root, so
 * callers reach each view through a field instead of repeated lookups. bind walks 23 child ids in
 * a fixed order, with one nested null check per id. Four of them, cl_community_top,
 * img_game_intro, rl_community_top and tv_game_intro, only have to be present and are not stored.
 * The first id that yields null ends the walk, and the shared tail throws a NullPointerException
 * naming it. Only when every lookup succeeds does bind call the constructor, and getRoot then
 * returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;

public final class CommunityGameBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ConstraintLayout clBtns;
    @NonNull
    public final DownloadProgressButton dpnDownloadGame;
    @NonNull
    public final DownloadProgressButton dpnUpdateGame;
    /**
     * Layer is a ConstraintLayout helper view. Here it is looked up and cast like any other child,
     * from groupGo2Detail.
     */
    @NonNull
    public final Layer groupGo2Detail;
    /**
     * Filled from iv_cover, which is looked up just after img_game_intro is confirmed present.
     */
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivPrireNixIcon;
    @NonNull
    public final LinearLayout llGame;
    @NonNull
    public final LinearLayout llSingleGameBts;
    @NonNull
    public final RecyclerView rvTop;
    @NonNull
    public final TextView tvAllCount;
    @NonNull
    public final TextView tvPrireNixDesc;
    @NonNull
    public final TextView tvPrireNixPlayGame;
    @NonNull
    public final TextView tvPrireNixName;
    /**
     * Filled from tv_new_count, the last TextView id in the walk.
     */
    @NonNull
    public final TextView tvNewCount;
    @NonNull
    public final View vLine;
    @NonNull
    public final View viewCommunityBottomMask;
    /**
     * Filled from view_community_count_diver. The field keeps the id's spelling.
     */
    @NonNull
    public final View viewCommunityCountDiver;
    @NonNull
    public final View viewCommunityMask;
    /**
     * Filled from view_community_top_diver, the final id in the walk, although the field is named
     * vTop.
     */
    @NonNull
    public final View vTop;

    /**
     * Parameter order equals field order, and many neighbouring parameters share a type: the two
     * download buttons, the five texts and the last five plain Views. Swapping
     * two same-typed arguments still compiles but wires the wrong view to a field.
     */
    public CommunityGameBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clBtns, @NonNull DownloadProgressButton dpnDownloadGame, @NonNull DownloadProgressButton dpnUpdateGame, @NonNull Layer groupGo2Detail, @NonNull ImageView ivCover, @NonNull ImageView ivPrireNixIcon, @NonNull LinearLayout llGame, @NonNull LinearLayout llSingleGameBts, @NonNull RecyclerView rvTop, @NonNull TextView tvAllCount, @NonNull TextView tvPrireNixDesc, @NonNull TextView tvPrireNixPlayGame, @NonNull TextView tvPrireNixName, @NonNull TextView tvNewCount, @NonNull View vLine, @NonNull View viewCommunityBottomMask, @NonNull View viewCommunityCountDiver, @NonNull View viewCommunityMask, @NonNull View vTop) {
        // Each argument is stored unchanged in the field at the same position. Nothing is checked
        // here, so a caller that uses the constructor directly skips the presence checks that bind
        // performs.
        this.rootView = rootView;
        this.clBtns = clBtns;
        this.dpnDownloadGame = dpnDownloadGame;
        this.dpnUpdateGame = dpnUpdateGame;
        this.groupGo2Detail = groupGo2Detail;
        this.ivCover = ivCover;
        this.ivPrireNixIcon = ivPrireNixIcon;
        this.llGame = llGame;
        this.llSingleGameBts = llSingleGameBts;
        this.rvTop = rvTop;
        this.tvAllCount = tvAllCount;
        this.tvPrireNixDesc = tvPrireNixDesc;
        this.tvPrireNixPlayGame = tvPrireNixPlayGame;
        this.tvPrireNixName = tvPrireNixName;
        this.tvNewCount = tvNewCount;
        this.vLine = vLine;
        this.viewCommunityBottomMask = viewCommunityBottomMask;
        this.viewCommunityCountDiver = viewCommunityCountDiver;
        this.viewCommunityMask = viewCommunityMask;
        this.vTop = vTop;
    }

    @NonNull
    public static CommunityGameBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and left alone once a lookup returns null. The
        // shared throw at the bottom therefore names the first id, in this order, that has no
        // matching child.
        int id = R.id.clBtns;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            // cl_community_top must exist, but its view is dropped right after the null check. No
            // field keeps it.
            id = R.id.cl_community_top;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.dpn_download_game;
                DownloadProgressButton downloadProgressButton = (DownloadProgressButton) ViewBindings.findChildViewById(view, id);
                if (downloadProgressButton != null) {
                    id = R.id.dpn_update_game;
                    // Both buttons have the same type. dpn_download_game must stay the first
                    // button argument and dpn_update_game the second, or the fields swap silently.
                    DownloadProgressButton downloadProgressButton2 = (DownloadProgressButton) ViewBindings.findChildViewById(view, id);
                    if (downloadProgressButton2 != null) {
                        id = R.id.groupGo2Detail;
                        Layer layer = (Layer) ViewBindings.findChildViewById(view, id);
                        if (layer != null) {
                            id = R.id.img_game_intro;
                            // img_game_intro is another presence-only check; its ImageView is
                            // discarded.
                            if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.iv_cover;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.iv_game_icon;
                                    // iv_game_icon is looked up after iv_cover. Both are
                                    // ImageView, and their positions in the constructor call
                                    // decide which field each one fills.
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView3 != null) {
                                        id = R.id.ll_game;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = R.id.llSingleGameBts;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout2 != null) {
                                                id = R.id.recyclerview_top;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                if (recyclerView != null) {
                                                    id = R.id.rl_community_top;
                                                    // rl_community_top is required but not kept. It is
                                                    // checked before the root is cast.
                                                    if (((RelativeLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                                        // The root is cast only after the first twelve
                                                        // lookups succeed. A root that is not a
                                                        // RelativeLayout throws ClassCastException here, not
                                                        // the missing-view error.
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) view;
                                                        id = R.id.tv_all_count;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView != null) {
                                                            id = R.id.tv_description;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView2 != null) {
                                                                id = R.id.tv_game_circle_play_game;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView3 != null) {
                                                                    id = R.id.tv_game_intro;
                                                                    // tv_game_intro is the fourth and last id that is
                                                                    // only checked for presence. From here on, every
                                                                    // found view is passed to the constructor.
                                                                    if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                                        id = R.id.tv_game_name;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView5 != null) {
                                                                            id = R.id.tv_new_count;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView6 != null) {
                                                                                // The last five ids are kept as plain View, so only
                                                                                // their presence matters; their concrete class is
                                                                                // never cast or checked.
                                                                                id = R.id.vLine;
                                                                                View lineView = ViewBindings.findChildViewById(view, id);
                                                                                if (lineView != null) {
                                                                                    id = R.id.view_community_bottom_mask;
                                                                                    View bottomMaskView = ViewBindings.findChildViewById(view, id);
                                                                                    if (bottomMaskView != null) {
                                                                                        id = R.id.view_community_count_diver;
                                                                                        View countDividerView = ViewBindings.findChildViewById(view, id);
                                                                                        if (countDividerView != null) {
                                                                                            id = R.id.view_community_mask;
                                                                                            View maskView = ViewBindings.findChildViewById(view, id);
                                                                                            if (maskView != null) {
                                                                                                id = R.id.view_community_top_diver;
                                                                                                View topDividerView = ViewBindings.findChildViewById(view, id);
                                                                                                if (topDividerView != null) {
                                                                                                    // Arguments follow field order; iv_game_icon goes to ivPrireNixIcon,
                                                                                                    // tv_description, tv_game_circle_play_game and tv_game_name to the
                                                                                                    // tvPrireNix fields, recyclerview_top to rvTop.
                                                                                                    return new CommunityGameBinding(relativeLayout2, constraintLayout, downloadProgressButton, downloadProgressButton2, layer, imageView2, imageView3, linearLayout, linearLayout2, recyclerView, textView, textView2, textView3, textView5, textView6, lineView, bottomMaskView, countDividerView, maskView, topDividerView);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup. getResourceName turns the int id into its full name in
        // package:id/entry form. For example, when tv_new_count is absent, the message ends in
        // :id/tv_new_count.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout passed to bind, so getRoot() is the same object as bind's
        // argument after a successful bind.
        return this.rootView;
    }
}
