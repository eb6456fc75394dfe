/*
 * Collects typed references to the views of the prire_nix_fragment layout, whose root is a
 * TouchRelativeLayout. inflate builds the tree and hands its root to bind. bind looks up
 * twenty-three IDs in a fixed order, stops at the first absent one and throws with its resource
 * name. Two of the found views are included layouts: bind wraps them in CommunityGameBinding and
 * UploadStatusBinding, and those nested bindings, not the raw views, become the includeHeader and
 * uploadStatus fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.meta.box.ui.view.TouchRelativeLayout;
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PrireNixFragmentBinding implements ViewBinding {
  @NonNull
  public final TouchRelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final MinWidthTabLayout circleTabLayout;

  /**
   * Filled from ID collapsingToolbarLayout.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding over the view with ID includeHeader rather than the view itself; reach that
   * layout's children through the binding's fields.
   */
  @NonNull
  public final CommunityGameBinding includeHeader;

  /**
   * Built from the view with ID includePublish; search by that ID, not by uploadStatus, when
   * changing the layout.
   */
  @NonNull
  public final UploadStatusBinding uploadStatus;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LottieAnimationView lavAttention;

  @NonNull
  public final LinearLayout llAttentionIcon;

  @NonNull
  public final LoadingView loadingStateView;

  @NonNull
  public final NestedScrollView nsTabLayoutContainer;

  /**
   * Filled from ID rl_toolbar.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final StatusBarPlaceHolderView statusBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final ViewPager2 vpPrireNix;

  /** The line under the title bar; it fades in with the bar. */
  @NonNull
  public final View toolbarDivider;

  /**
   * Stores its arguments without checks; includeHeader and uploadStatus arrive already bound, so a
   * caller using this directly must build those nested bindings first.
   */
  public PrireNixFragmentBinding(@NonNull TouchRelativeLayout rootLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull View bgToolbar, @NonNull MinWidthTabLayout circleTabLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CommunityGameBinding includeHeader,
      @NonNull UploadStatusBinding uploadStatus, @NonNull ImageView ivAttention,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivPublish,
      @NonNull ImageView ivTitleIcon, @NonNull LottieAnimationView lavAttention,
      @NonNull LinearLayout llAttentionIcon, @NonNull LoadingView loadingStateView,
      @NonNull NestedScrollView nsTabLayoutContainer, @NonNull RelativeLayout toolbarLayout,
      @NonNull StatusBarPlaceHolderView statusBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout tabLayoutContainer, @NonNull TextView tvTitleName,
      @NonNull ViewPager2 vpPrireNix, @NonNull View toolbarDivider) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.bgToolbar = bgToolbar;
    this.circleTabLayout = circleTabLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.includeHeader = includeHeader;
    this.uploadStatus = uploadStatus;
    this.ivAttention = ivAttention;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivPublish = ivPublish;
    this.ivTitleIcon = ivTitleIcon;
    this.lavAttention = lavAttention;
    this.llAttentionIcon = llAttentionIcon;
    this.loadingStateView = loadingStateView;
    this.nsTabLayoutContainer = nsTabLayoutContainer;
    this.toolbarLayout = toolbarLayout;
    this.statusBar = statusBar;
    this.refreshLayout = refreshLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tvTitleName = tvTitleName;
    this.vpPrireNix = vpPrireNix;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the view bind cast to TouchRelativeLayout; through inflate it is the top of the
    // inflated tree.
    return rootLayout;
  }

  /**
   * Binds an already inflated view tree. Many field names differ from their IDs: appBarLayout comes from
   * appBarLayout, refreshLayout from swipeRefreshLayout, vpPrireNix from vpPrireNix and
   * nsTabLayoutContainer from ns_tab_layout_container. Search by ID when renaming.
   */
  @NonNull
  public static PrireNixFragmentBinding bind(@NonNull View rootLayout) {
    // Any missing child view breaks out to the exception below with its ID.
    int id;
    // A failed lookup leaves id at the ID just tried and breaks here, skipping every later lookup
    // and any nested bind that comes after it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgToolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootLayout, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.circleTabLayout;
      MinWidthTabLayout circleTabLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (circleTabLayout == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      // Its presence is required though no field keeps it; dropping cl_layout from the layout
      // makes bind throw.
      CoordinatorLayout clLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // Looked up as a plain View because it is the root of an included layout; the nested bind on
      // the next line gives typed access to its contents.
      View includeHeader = ViewBindings.findChildViewById(rootLayout, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Runs only after includeHeader was found, so an absent include is reported by this method's
      // own exception under the includeHeader ID.
      CommunityGameBinding binding_includeHeader = CommunityGameBinding.bind(includeHeader);

      id = R.id.includePublish;
      View uploadStatus = ViewBindings.findChildViewById(rootLayout, id);
      if (uploadStatus == null) {
        break missingId;
      }
      // The local named uploadStatus holds the raw includePublish view; the binding built from it
      // is what reaches the uploadStatus field.
      UploadStatusBinding binding_includePublish = UploadStatusBinding.bind(uploadStatus);

      id = R.id.ivAttention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootLayout, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootLayout, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootLayout, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootLayout, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ivTitleIcon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootLayout, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.lavAttention;
      LottieAnimationView lavAttention = ViewBindings.findChildViewById(rootLayout, id);
      if (lavAttention == null) {
        break missingId;
      }

      id = R.id.ll_attention_icon;
      LinearLayout llAttentionIcon = ViewBindings.findChildViewById(rootLayout, id);
      if (llAttentionIcon == null) {
        break missingId;
      }

      id = R.id.loadingStateView;
      LoadingView loadingStateView = ViewBindings.findChildViewById(rootLayout, id);
      if (loadingStateView == null) {
        break missingId;
      }

      id = R.id.ns_tab_layout_container;
      NestedScrollView nsTabLayoutContainer = ViewBindings.findChildViewById(rootLayout, id);
      if (nsTabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootLayout, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarPlaceHolderView statusBar = ViewBindings.findChildViewById(rootLayout, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // Typed as SmartRefreshLayout despite the swipeRefreshLayout ID; a view of another class
      // here throws ClassCastException on assignment.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutContainer;
      LinearLayout tabLayoutContainer = ViewBindings.findChildViewById(rootLayout, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootLayout, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.vpPrireNix;
      ViewPager2 vpPrireNix = ViewBindings.findChildViewById(rootLayout, id);
      if (vpPrireNix == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      // The last lookup, so its ID is reported only when every earlier view exists.
      View toolbarDivider = ViewBindings.findChildViewById(rootLayout, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups and both nested binds succeeded. The root must be
      // a RelativeLayout, or this cast throws ClassCastException.
      return new PrireNixFragmentBinding((TouchRelativeLayout) rootLayout, appBarLayout, bgToolbar,
          circleTabLayout, collapsingToolbarLayout, binding_includeHeader, binding_includePublish,
          ivAttention, ivBack, ivMore, ivPublish, ivTitleIcon, lavAttention, llAttentionIcon,
          loadingStateView, nsTabLayoutContainer, rlToolbar, statusBar, swipeRefreshLayout,
          tabLayoutContainer, tvTitleName, vpPrireNix, toolbarDivider);
    }
    // Resolves id through rootLayout's resources to its package:type/entry name; the exception
    // carries that name, and no partial binding is returned.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireNixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireNixFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than parent, which is
    // what bind and getRoot need; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.prire_nix_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView, so
      // attaching needs a parent.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }
}
