package app.viewbinding;

import android.view.LayoutInflater;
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
  public final ImageView topBanner;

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

  private FragmentLabelGameSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topBanner,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout clMenuLayout,
      @NonNull LinearLayout llMenuNew,
      @NonNull LinearLayout llMenuHot,
      @NonNull RelativeLayout rlParentSize,
      @NonNull RecyclerView rvGames,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.topBanner = topBanner;
    this.contentLayout = contentLayout;
    this.clMenuLayout = clMenuLayout;
    this.llMenuNew = llMenuNew;
    this.llMenuHot = llMenuHot;
    this.rlParentSize = rlParentSize;
    this.rvGames = rvGames;
    this.loadingView = loadingView;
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
      ImageView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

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

      return new FragmentLabelGameSetBinding((ConstraintLayout) rootView, topBanner, contentLayout, clMenuLayout, llMenuNew, llMenuHot, rlParentSize, rvGames, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
