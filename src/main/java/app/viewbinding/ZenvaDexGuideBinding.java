/*
 * Binds the zenva_dex_guide layout under a ConstraintLayout root: a refreshable RecyclerView,
 * loading and masking layers, a title bar with a status-bar placeholder, a group with an image,
 * top and bottom views and a text, plus a create button and top and bottom bars. inflate builds
 * the layout and passes its root to bind, which looks up fourteen ids. The first eleven share one
 * id variable and a single throw at the end, while btnCreate, topBar and bottomBar each throw on
 * their own. The constructor also fills two alias fields that point at the loading view and the
 * list.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.MaskingLayout;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ZenvaDexGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group, a helper whose visibility setting applies to the views it
     * references.
     */
    @NonNull
    public final Group guideClick;

    /**
     * Bound from id ivGuide; the constructor parameter for it is guideImage.
     */
    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final LoadingView loading;

    /**
     * Bound from id mask.
     */
    @NonNull
    public final MaskingLayout mask;

    /**
     * Bound from id vGuideBottom.
     */
    @NonNull
    public final View vGuideBottom;

    /**
     * Bound from id vGuideTop.
     */
    @NonNull
    public final View vGuideTop;

    @NonNull
    public final TextView tvGoZenvaDex;

    /**
     * Bound from id rvCreate. The alias field recyclerView holds this same object.
     */
    @NonNull
    public final RecyclerView createList;

    /**
     * Bound from id refresh.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBarLayout titleBar;

    /**
     * Bound from id statusBar.
     */
    @NonNull
    public final StatusBarPlaceHolderView statusBarPlaceHolder;

    /**
     * Bound from id btnCreate. It is one of the three views whose absence throws straight from its
     * own check.
     */
    @NonNull
    public final TextView btnCreate;

    @NonNull
    public final View topBar;

    @NonNull
    public final View bottomBar;

    /** The same view as loading; some callers name it loadingView. */
    @NonNull
    public final LoadingView loadingView;

    /** The same view as createList; some callers name it recyclerView. */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order differs from both the field order and the id names. The last three
     * parameters follow the two guide views, as in bind's call. guideBottomView, guideTopView,
     * topBar and bottomBar are all plain Views, so swapping any two still compiles.
     */
    public ZenvaDexGuideBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Group guideClick,
            @NonNull ImageView guideImage,
            @NonNull LoadingView loading,
            @NonNull MaskingLayout mask,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView createList,
            @NonNull StatusBarPlaceHolderView statusBarPlaceHolder,
            @NonNull TitleBarLayout titleBar,
            @NonNull TextView tvGoZenvaDex,
            @NonNull View guideBottomView,
            @NonNull View guideTopView, @NonNull TextView btnCreate, @NonNull View topBar, @NonNull View bottomBar) {
        this.rootLayout = rootLayout;
        this.guideClick = guideClick;
        this.ivGuide = guideImage;
        this.loading = loading;
        this.mask = mask;
        this.refreshLayout = refreshLayout;
        this.createList = createList;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBar = titleBar;
        this.tvGoZenvaDex = tvGoZenvaDex;
        this.vGuideBottom = guideBottomView;
        this.vGuideTop = guideTopView;
        this.btnCreate = btnCreate;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        // These two must come after loading and createList are assigned, because reading a blank
        // final through this before it is definitely assigned does not compile. Each alias holds
        // the same reference as its source field, so changes through either name affect one view.
        this.loadingView = this.loading;
        this.recyclerView = this.createList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ZenvaDexGuideBinding bind(@NonNull View rootView) {
        // Used only by the first eleven lookups; the three later checks throw on their own and
        // never set it.
        int id;
        Group guideClick = ViewBindings.findChildViewById(rootView, R.id.guideClick);
        if (guideClick != null) {
            ImageView guideImage = ViewBindings.findChildViewById(rootView, R.id.ivGuide);
            if (guideImage != null) {
                LoadingView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
                if (loading != null) {
                    MaskingLayout mask = ViewBindings.findChildViewById(rootView, R.id.mask);
                    if (mask != null) {
                        SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, R.id.refresh);
                        if (refresh != null) {
                            RecyclerView createList = ViewBindings.findChildViewById(rootView, R.id.rvCreate);
                            if (createList != null) {
                                StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, R.id.statusBar);
                                if (placeHolderView != null) {
                                    TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                                    if (titleBar != null) {
                                        TextView tvGoZenvaDex = ViewBindings.findChildViewById(rootView, R.id.tvGoZenvaDex);
                                        if (tvGoZenvaDex != null) {
                                            View guideBottomView = ViewBindings.findChildViewById(rootView, R.id.vGuideBottom);
                                            if (guideBottomView != null) {
                                                View guideTopView = ViewBindings.findChildViewById(rootView, R.id.vGuideTop);
                                                if (guideTopView != null) {
                                                    // Arguments follow the constructor's order, not the
                                                    // id names: mask goes to mask, refresh to
                                                    // refreshLayout, and placeHolderView to
                                                    // statusBarPlaceHolder.
                                                    TextView btnCreate = ViewBindings.findChildViewById(rootView, R.id.btnCreate);
                                                    // Unlike the lookups above, this check and the two
                                                    // after it throw at once with their own id rather
                                                    // than setting id and falling through to the shared
                                                    // throw.
                                                    if (btnCreate == null) {
                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnCreate)));
                                                    }

                                                    View topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
                                                    if (topBar == null) {
                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.topBar)));
                                                    }

                                                    View bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
                                                    if (bottomBar == null) {
                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottomBar)));
                                                    }

                                                    // rootView must be a ConstraintLayout, or the cast
                                                    // throws ClassCastException after every lookup has
                                                    // passed.
                                                    return new ZenvaDexGuideBinding((ConstraintLayout) rootView,
                                                            guideClick,
                                                            guideImage,
                                                            loading,
                                                            mask,
                                                            refresh,
                                                            createList,
                                                            placeHolderView,
                                                            titleBar,
                                                            tvGoZenvaDex,
                                                            guideBottomView,
                                                            guideTopView
                                                    , btnCreate, topBar, bottomBar);
                                                } else {
                                                    id = R.id.vGuideTop;
                                                }
                                            } else {
                                                id = R.id.vGuideBottom;
                                            }
                                        } else {
                                            id = R.id.tvGoZenvaDex;
                                        }
                                    } else {
                                        id = R.id.titleBar;
                                    }
                                } else {
                                    id = R.id.statusBar;
                                }
                            } else {
                                id = R.id.rvCreate;
                            }
                        } else {
                            id = R.id.refresh;
                        }
                    } else {
                        id = R.id.mask;
                    }
                } else {
                    id = R.id.loading;
                }
            } else {
                id = R.id.ivGuide;
            }
        } else {
            id = R.id.guideClick;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ZenvaDexGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvaDexGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts to
    // ConstraintLayout. Returning parent instead would break that cast. parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.zenva_dex_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws after the root is already in parent.
    return bind(root);
  }
}
