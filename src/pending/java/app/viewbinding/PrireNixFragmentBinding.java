package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.MinWidthTabLayout;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of a layout with a RelativeLayout root. The two included layouts are exposed as
 * their own binding objects rather than as plain views.
 */
public final class PrireNixFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final MinWidthTabLayout circleTabLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CommunityGameBinding includeHeader;

  @NonNull
  public final UploadStatusBinding includePublish;

  @NonNull
  public final ImageView attentionIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView publishIcon;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LottieAnimationView attentionAnimation;

  @NonNull
  public final LinearLayout attentionIconLayout;

  @NonNull
  public final LoadingView loadingStateView;

  @NonNull
  public final NestedScrollView tabContainerScroll;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final StatusBarPlaceHolderView statusBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ViewPager2 prireNixPager;

  public PrireNixFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View bgToolbar, @NonNull MinWidthTabLayout circleTabLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CommunityGameBinding includeHeader,
      @NonNull UploadStatusBinding includePublish, @NonNull ImageView attentionIcon,
      @NonNull ImageView backIcon, @NonNull ImageView moreIcon, @NonNull ImageView publishIcon,
      @NonNull ImageView titleIcon, @NonNull LottieAnimationView attentionAnimation,
      @NonNull LinearLayout attentionIconLayout, @NonNull LoadingView loadingStateView,
      @NonNull NestedScrollView tabContainerScroll, @NonNull RelativeLayout toolbarLayout,
      @NonNull StatusBarPlaceHolderView statusBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout tabLayoutContainer, @NonNull TextView titleName,
      @NonNull ViewPager2 prireNixPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgToolbar = bgToolbar;
    this.circleTabLayout = circleTabLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.includeHeader = includeHeader;
    this.includePublish = includePublish;
    this.attentionIcon = attentionIcon;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.publishIcon = publishIcon;
    this.titleIcon = titleIcon;
    this.attentionAnimation = attentionAnimation;
    this.attentionIconLayout = attentionIconLayout;
    this.loadingStateView = loadingStateView;
    this.tabContainerScroll = tabContainerScroll;
    this.toolbarLayout = toolbarLayout;
    this.statusBar = statusBar;
    this.refreshLayout = refreshLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.titleName = titleName;
    this.prireNixPager = prireNixPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view tree. Many field names differ from their IDs: appBar comes from
   * appBarLayout, refreshLayout from swipeRefreshLayout, prireNixPager from vpPrireNix and
   * tabContainerScroll from ns_tab_layout_container. Search by ID when renaming.
   */
  @NonNull
  public static PrireNixFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its ID.
    int id;
    // id holds the current lookup's ID, so the exception names the first missing view in check
    // order.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgToolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.circleTabLayout;
      MinWidthTabLayout circleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleTabLayout == null) {
        break missingId;
      }

      // cl_layout is required but not stored. A layout without it fails to bind, even though no
      // field exposes it.
      id = R.id.cl_layout;
      CoordinatorLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // Looked up as a plain View, because only the binding made from it is kept.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Bound right away, before the remaining lookups. Any exception from the nested bind leaves
      // this method directly rather than going through the missingId block. So a fault it raises
      // is reported ahead of any later missing ID here.
      CommunityGameBinding binding_includeHeader = CommunityGameBinding.bind(includeHeader);

      id = R.id.includePublish;
      View includePublish = ViewBindings.findChildViewById(rootView, id);
      if (includePublish == null) {
        break missingId;
      }
      // As with the header, this nested binding is made before the lookups that follow.
      UploadStatusBinding binding_includePublish = UploadStatusBinding.bind(includePublish);

      id = R.id.ivAttention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ivTitleIcon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.lavAttention;
      LottieAnimationView lavAttention = ViewBindings.findChildViewById(rootView, id);
      if (lavAttention == null) {
        break missingId;
      }

      id = R.id.ll_attention_icon;
      LinearLayout llAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionIcon == null) {
        break missingId;
      }

      id = R.id.loadingStateView;
      LoadingView loadingStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateView == null) {
        break missingId;
      }

      id = R.id.ns_tab_layout_container;
      NestedScrollView nsTabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsTabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarPlaceHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutContainer;
      LinearLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.vpPrireNix;
      ViewPager2 vpPrireNix = ViewBindings.findChildViewById(rootView, id);
      if (vpPrireNix == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups and both nested binds succeeded. The root must be
      // a RelativeLayout, or this cast throws ClassCastException.
      return new PrireNixFragmentBinding((RelativeLayout) rootView, appBarLayout, bgToolbar,
          circleTabLayout, collapsingToolbarLayout, binding_includeHeader, binding_includePublish,
          ivAttention, ivBack, ivMore, ivPublish, ivTitleIcon, lavAttention, llAttentionIcon,
          loadingStateView, nsTabLayoutContainer, rlToolbar, statusBar, swipeRefreshLayout,
          tabLayoutContainer, tvTitleName, vpPrireNix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
