/*
 * Binds the search-result screen under a ConstraintLayout root. bind looks up thirteen child views
 * in a fixed order and, only when all are present, passes the root and eleven of them to the
 * constructor. The status-bar placeholder and the empty-tips text are required but not kept. The
 * stored views include the search view, title bar, two lists, two loading views and an empty-state
 * group, animation and background.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.search.MetaSearchView;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class SearchResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes twelve arguments in the order bind supplies them and stores each in a final field
     * without checks. lv and lvResult become loadingView and resultLoadingView, and msv and tbl
     * become searchView and titleBar.
     */
    public SearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupEmpty,
                               @NonNull LottieAnimationView lavEmpty, @NonNull LoadingView lv,
                               @NonNull LoadingView lvResult, @NonNull MetaSearchView msv,
                               @NonNull RecyclerView rvRelevancy, @NonNull RecyclerView rvResult,
                               @NonNull TitleBarLayout tbl, @NonNull TextView tvGoCreate,
                               @NonNull View vDivider,
                               @NonNull View vEmptyBG) {
        this.rootView = rootView;
        this.emptyGroup = groupEmpty;
        this.emptyAnimation = lavEmpty;
        this.loadingView = lv;
        this.resultLoadingView = lvResult;
        this.searchView = msv;
        this.relevancyList = rvRelevancy;
        this.resultList = rvResult;
        this.titleBar = tbl;
        this.goCreateText = tvGoCreate;
        this.dividerView = vDivider;
        this.emptyBgView = vEmptyBG;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so changing it
     * affects several views at once.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final LottieAnimationView emptyAnimation;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final LoadingView resultLoadingView;
    @NonNull
    public final MetaSearchView searchView;
    @NonNull
    public final RecyclerView relevancyList;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TextView goCreateText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View emptyBgView;

    /**
     * Each of the thirteen lookups runs only if every earlier one succeeded, and id tracks the one
     * in progress. If the first nine succeed and tv_empty_tips is missing, tv_go_create, v_divider
     * and v_empty_bg are never looked up and the message names tv_empty_tips. The cast of rootView
     * to ConstraintLayout happens only after all lookups pass.
     */
    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.group_empty;
            Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
            if (groupEmpty != null) {
                id = R.id.lav_empty;
                LottieAnimationView lavEmpty = ViewBindings.findChildViewById(rootView, id);
                if (lavEmpty != null) {
                    // lv and lv_result are both LoadingView but are separate views stored in
                    // separate fields, so code must pick the right one.
                    id = R.id.lv;
                    LoadingView lv = ViewBindings.findChildViewById(rootView, id);
                    if (lv != null) {
                        id = R.id.lv_result;
                        LoadingView lvResult = ViewBindings.findChildViewById(rootView, id);
                        if (lvResult != null) {
                            id = R.id.msv;
                            MetaSearchView msv = ViewBindings.findChildViewById(rootView, id);
                            if (msv != null) {
                                id = R.id.rv_relevancy;
                                RecyclerView rvRelevancy = ViewBindings.findChildViewById(rootView, id);
                                if (rvRelevancy != null) {
                                    id = R.id.rv_result;
                                    RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
                                    if (rvResult != null) {
                                        // sbphv is required as a StatusBarPlaceHolderView but is
                                        // dropped after this check.
                                        id = R.id.sbphv;
                                        StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
                                        if (sbphv != null) {
                                            id = R.id.tbl;
                                            TitleBarLayout tbl = ViewBindings.findChildViewById(rootView, id);
                                            if (tbl != null) {
                                                // tv_empty_tips is likewise checked for presence and
                                                // not stored.
                                                id = R.id.tv_empty_tips;
                                                TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
                                                if (tvEmptyTips != null) {
                                                    id = R.id.tv_go_create;
                                                    TextView tvGoCreate = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvGoCreate != null) {
                                                        // v_divider and v_empty_bg are accepted as plain
                                                        // Views, so any widget type with these IDs passes.
                                                        id = R.id.v_divider;
                                                        View vDivider = ViewBindings.findChildViewById(rootView, id);
                                                        if (vDivider != null) {
                                                            id = R.id.v_empty_bg;
                                                            View vEmptyBG = ViewBindings.findChildViewById(rootView, id);
                                                            if (vEmptyBG != null) {
                                                                return new SearchResultBinding((ConstraintLayout) rootView,
                                                                        groupEmpty,
                                                                        lavEmpty,
                                                                        lv,
                                                                        lvResult,
                                                                        msv,
                                                                        rvRelevancy,
                                                                        rvResult,
                                                                        tbl,
                                                                        tvGoCreate,
                                                                        vDivider,
                                                                        vEmptyBG);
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
            // Any failed lookup among the thirteen falls through to this break and then to the
            // throw.
            break missingId;
        }
        // The message uses the resource name of id, which at this point is the first ID whose
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
