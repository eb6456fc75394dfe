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
/**
 * Every view that bind looks up is required and kept, so none of these fields is ever null.
 */
public final class ZenvaDexGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group guideClick;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final MaskingLayout mask;

    @NonNull
    public final View guideBottomView;

    @NonNull
    public final View guideTopView;

    @NonNull
    public final TextView tvGoZenvaDex;

    @NonNull
    public final RecyclerView createList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final StatusBarPlaceHolderView statusBarPlaceHolder;

    /**
     * Parameter order differs from field declaration order. guideBottomView and guideTopView are
     * both plain Views, so swapping them compiles but binds each field to the other view.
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
            @NonNull View guideTopView
    ) {
        this.rootLayout = rootLayout;
        this.guideClick = guideClick;
        this.guideImage = guideImage;
        this.loading = loading;
        this.mask = mask;
        this.refreshLayout = refreshLayout;
        this.createList = createList;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBar = titleBar;
        this.tvGoZenvaDex = tvGoZenvaDex;
        this.guideBottomView = guideBottomView;
        this.guideTopView = guideTopView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Checks views in a fixed order and reports only the first one missing; views after a failure
     * are not looked up. The root must be a ConstraintLayout, and each lookup is cast to its
     * declared type, so a view of another class under a listed id throws ClassCastException.
     */
    @NonNull
    public static ZenvaDexGuideBinding bind(@NonNull View rootView) {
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
                                                    );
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
        // Every required view that is missing ends here with its resource name in the message,
        // rather than returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ZenvaDexGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvaDexGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenva_dex_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
