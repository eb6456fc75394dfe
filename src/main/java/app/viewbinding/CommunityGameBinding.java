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

/**
 * Holds typed references to one inflated layout's views. Every field is set once in the
 * constructor, and none is null when the binding comes from bind.
 */
public final class CommunityGameBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout a;
    @NonNull
    public final ConstraintLayout clBtns;
    @NonNull
    public final DownloadProgressButton dpnDownloadGame;
    @NonNull
    public final DownloadProgressButton dpnUpdateGame;
    @NonNull
    public final Layer groupGo2Detail;
    @NonNull
    public final ImageView f;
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
    @NonNull
    public final TextView tvNewCount;
    @NonNull
    public final View vLine;
    @NonNull
    public final View q;
    @NonNull
    public final View viewCommunityCountDiver;
    @NonNull
    public final View s;
    @NonNull
    public final View vTop;

    /**
     * Parameter order equals field order, and many neighbouring parameters share a type: c and d
     * are both DownloadProgressButton, k to o are TextView, and p to t are plain View. Swapping
     * two same-typed arguments still compiles but wires the wrong view to a field.
     */
    public CommunityGameBinding(@NonNull RelativeLayout a, @NonNull ConstraintLayout b, @NonNull DownloadProgressButton c, @NonNull DownloadProgressButton d, @NonNull Layer e, @NonNull ImageView f, @NonNull ImageView g, @NonNull LinearLayout h, @NonNull LinearLayout i, @NonNull RecyclerView j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull TextView o, @NonNull View p, @NonNull View q, @NonNull View r, @NonNull View s, @NonNull View t) {
        this.a = a;
        this.clBtns = b;
        this.dpnDownloadGame = c;
        this.dpnUpdateGame = d;
        this.groupGo2Detail = e;
        this.f = f;
        this.ivPrireNixIcon = g;
        this.llGame = h;
        this.llSingleGameBts = i;
        this.rvTop = j;
        this.tvAllCount = k;
        this.tvPrireNixDesc = l;
        this.tvPrireNixPlayGame = m;
        this.tvPrireNixName = n;
        this.tvNewCount = o;
        this.vLine = p;
        this.q = q;
        this.viewCommunityCountDiver = r;
        this.s = s;
        this.vTop = t;
    }

    /**
     * Looks up each required child by id in a fixed order and stops at the first one that is
     * absent. Four ids are only checked for presence and never stored: cl_community_top,
     * img_game_intro, rl_community_top and tv_game_intro. A child whose type differs from its cast
     * fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static CommunityGameBinding bind(@NonNull View view) {
        // id is always reassigned before each lookup, so when a check fails it still holds the id
        // of the missing view for the exception below.
        int id = R.id.clBtns;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.cl_community_top;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.dpn_download_game;
                DownloadProgressButton downloadProgressButton = (DownloadProgressButton) ViewBindings.findChildViewById(view, id);
                if (downloadProgressButton != null) {
                    id = R.id.dpn_update_game;
                    DownloadProgressButton downloadProgressButton2 = (DownloadProgressButton) ViewBindings.findChildViewById(view, id);
                    if (downloadProgressButton2 != null) {
                        id = R.id.groupGo2Detail;
                        Layer layer = (Layer) ViewBindings.findChildViewById(view, id);
                        if (layer != null) {
                            id = R.id.img_game_intro;
                            if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.iv_cover;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.iv_game_icon;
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
                                                    if (((RelativeLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                                        // The root is cast, not looked up. If the root is
                                                        // not a RelativeLayout, this throws
                                                        // ClassCastException even though every child before
                                                        // it was found.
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
                                                                    if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                                        id = R.id.tv_game_name;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView5 != null) {
                                                                            id = R.id.tv_new_count;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView6 != null) {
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
                                                                                                    // Argument-to-field mapping: root to a, clBtns to b,
                                                                                                    // dpn_download_game to c, dpn_update_game to d,
                                                                                                    // groupGo2Detail to e, iv_cover to f, iv_game_icon
                                                                                                    // to g, ll_game to h, llSingleGameBts to i,
                                                                                                    // recyclerview_top to j, tv_all_count to k,
                                                                                                    // tv_description to l, tv_game_circle_play_game to
                                                                                                    // m, tv_game_name to n, tv_new_count to o, vLine to
                                                                                                    // p, then bottom mask, count divider, mask and top
                                                                                                    // divider to q, r, s and t.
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
        // Reached only when a lookup returned null. The message carries the full resource name of
        // id; if clBtns is the one absent, it names clBtns.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns a, the view that was passed to bind.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.a;
    }
}
