package app.viewbinding;

import android.view.LayoutInflater;
import android.widget.TextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class FragmentLabelGameSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchTitleBarBinding topBanner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout clMenuLayout;

  @NonNull
  public final LinearLayout llMenuNew;

  @NonNull
  public final LinearLayout llMenuHot;

  @NonNull
  public final RelativeLayout rlParentSize;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final View bgNew;

  @NonNull
  public final View bgHot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentLabelGameSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchTitleBarBinding topBanner,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout clMenuLayout,
      @NonNull LinearLayout llMenuNew,
      @NonNull LinearLayout llMenuHot,
      @NonNull RelativeLayout rlParentSize,
      @NonNull RecyclerView rvGames,
      @NonNull LoadingView loadingView, @NonNull ImageView ivNew, @NonNull ImageView ivHot, @NonNull TextView tvNew, @NonNull TextView tvHot, @NonNull View bgNew, @NonNull View bgHot, @NonNull TextView tvTitle, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.topBanner = topBanner;
    this.contentLayout = contentLayout;
    this.clMenuLayout = clMenuLayout;
    this.llMenuNew = llMenuNew;
    this.llMenuHot = llMenuHot;
    this.rlParentSize = rlParentSize;
    this.rvGames = rvGames;
    this.loadingView = loadingView;
    this.ivNew = ivNew;
    this.ivHot = ivHot;
    this.tvNew = tvNew;
    this.tvHot = tvHot;
    this.bgNew = bgNew;
    this.bgHot = bgHot;
    this.tvTitle = tvTitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelGameSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelGameSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_label_game_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelGameSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_banner;
      View topBannerView = ViewBindings.findChildViewById(rootView, id);
      if (topBannerView == null) {
        break missingId;
      }
      SearchTitleBarBinding topBanner = SearchTitleBarBinding.bind(topBannerView);

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_menu_layout;
      ConstraintLayout clMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMenuLayout == null) {
        break missingId;
      }

      id = R.id.ll_menu_new;
      LinearLayout llMenuNew = ViewBindings.findChildViewById(rootView, id);
      if (llMenuNew == null) {
        break missingId;
      }

      id = R.id.ll_menu_hot;
      LinearLayout llMenuHot = ViewBindings.findChildViewById(rootView, id);
      if (llMenuHot == null) {
        break missingId;
      }

      id = R.id.rl_parent_size;
      RelativeLayout rlParentSize = ViewBindings.findChildViewById(rootView, id);
      if (rlParentSize == null) {
        break missingId;
      }

      id = R.id.rv_games;
      RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.bg_new;
      View bgNew = ViewBindings.findChildViewById(rootView, id);
      if (bgNew == null) {
        break missingId;
      }

      id = R.id.bg_hot;
      View bgHot = ViewBindings.findChildViewById(rootView, id);
      if (bgHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentLabelGameSetBinding((ConstraintLayout) rootView, topBanner, contentLayout, clMenuLayout, llMenuNew, llMenuHot, rlParentSize, rvGames, loadingView, ivNew, ivHot, tvNew, tvHot, bgNew, bgHot, tvTitle, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
