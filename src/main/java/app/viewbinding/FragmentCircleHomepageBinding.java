package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCircleHomepageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleHomepageTitleBarBinding titleBar;

  @NonNull
  public final CircleHomepageHeaderBinding header;

  @NonNull
  public final CircleHomepageLikeBinding layoutHeader;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final ImageView ivRoleAvatarDefault;

  @NonNull
  public final RelativeLayout rlHeart;

  @NonNull
  public final com.meta.box.ui.view.likeline.KsgLikeView likeView;

  @NonNull
  public final View likeBgPrimary;

  @NonNull
  public final View likeBgSecondary;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSpaceLikeNum;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpCommHomePage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout clMenuMoreFeatures;

  @NonNull
  public final RecyclerView rvMenuMoreFeatures;

  @NonNull
  public final View vMenuMoreCover;

  private FragmentCircleHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleHomepageTitleBarBinding titleBar,
      @NonNull CircleHomepageHeaderBinding header,
      @NonNull CircleHomepageLikeBinding layoutHeader,
      @NonNull ImageView ivRoleAvatar,
      @NonNull ImageView ivRoleAvatarDefault,
      @NonNull RelativeLayout rlHeart,
      @NonNull com.meta.box.ui.view.likeline.KsgLikeView likeView,
      @NonNull View likeBgPrimary,
      @NonNull View likeBgSecondary,
      @NonNull TextView tvLikeCount,
      @NonNull TextView tvSpaceLikeNum,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpCommHomePage,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout clMenuMoreFeatures,
      @NonNull RecyclerView rvMenuMoreFeatures,
      @NonNull View vMenuMoreCover) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.header = header;
    this.layoutHeader = layoutHeader;
    this.ivRoleAvatar = ivRoleAvatar;
    this.ivRoleAvatarDefault = ivRoleAvatarDefault;
    this.rlHeart = rlHeart;
    this.likeView = likeView;
    this.likeBgPrimary = likeBgPrimary;
    this.likeBgSecondary = likeBgSecondary;
    this.tvLikeCount = tvLikeCount;
    this.tvSpaceLikeNum = tvSpaceLikeNum;
    this.tabLayout = tabLayout;
    this.vpCommHomePage = vpCommHomePage;
    this.refreshLayout = refreshLayout;
    this.loadingView = loadingView;
    this.clMenuMoreFeatures = clMenuMoreFeatures;
    this.rvMenuMoreFeatures = rvMenuMoreFeatures;
    this.vMenuMoreCover = vMenuMoreCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_circle_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleHomepageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      CircleHomepageTitleBarBinding titleBar = CircleHomepageTitleBarBinding.bind(titleBarView);

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      CircleHomepageHeaderBinding header = CircleHomepageHeaderBinding.bind(headerView);

      id = R.id.layout_header;
      View layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }
      CircleHomepageLikeBinding layoutHeader = CircleHomepageLikeBinding.bind(layoutHeaderView);

      id = R.id.iv_role_avatar;
      ImageView ivRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_role_avatar_default;
      ImageView ivRoleAvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleAvatarDefault == null) {
        break missingId;
      }

      id = R.id.rl_heart;
      RelativeLayout rlHeart = ViewBindings.findChildViewById(rootView, id);
      if (rlHeart == null) {
        break missingId;
      }

      id = R.id.like_view;
      com.meta.box.ui.view.likeline.KsgLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.like_bg_primary;
      View likeBgPrimary = ViewBindings.findChildViewById(rootView, id);
      if (likeBgPrimary == null) {
        break missingId;
      }

      id = R.id.like_bg_secondary;
      View likeBgSecondary = ViewBindings.findChildViewById(rootView, id);
      if (likeBgSecondary == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_space_like_num;
      TextView tvSpaceLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceLikeNum == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_comm_home_page;
      ViewPager2 vpCommHomePage = ViewBindings.findChildViewById(rootView, id);
      if (vpCommHomePage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.cl_menu_more_features;
      ConstraintLayout clMenuMoreFeatures = ViewBindings.findChildViewById(rootView, id);
      if (clMenuMoreFeatures == null) {
        break missingId;
      }

      id = R.id.rv_menu_more_features;
      RecyclerView rvMenuMoreFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuMoreFeatures == null) {
        break missingId;
      }

      id = R.id.v_menu_more_cover;
      View vMenuMoreCover = ViewBindings.findChildViewById(rootView, id);
      if (vMenuMoreCover == null) {
        break missingId;
      }

      return new FragmentCircleHomepageBinding((ConstraintLayout) rootView, titleBar, header, layoutHeader, ivRoleAvatar, ivRoleAvatarDefault, rlHeart, likeView, likeBgPrimary, likeBgSecondary, tvLikeCount, tvSpaceLikeNum, tabLayout, vpCommHomePage, refreshLayout, loadingView, clMenuMoreFeatures, rvMenuMoreFeatures, vMenuMoreCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
