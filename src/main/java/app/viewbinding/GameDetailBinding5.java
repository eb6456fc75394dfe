/*
 * Builds a typed view holder for the game_detail5 layout, either from an existing root through
 * bind or by inflating that layout through inflate, which always ends in bind. bind finds each
 * child by id in a fixed order and stops at the first that is absent. Four of the found containers
 * are not stored as views but wrapped in their own nested bindings, and each nested bind call runs
 * right after its lookup. All fields are final and set once in the constructor, and the root must
 * be a ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.detail.welfare.GameWelfareLayout;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameDetailBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the child under bottom_btn_container, not that child view
   * itself.
   */
  @NonNull
  public final GameDetailButtonsBinding bottomBar;

  @NonNull
  public final FrameLayout appraiseContainer;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareAnim;

  @NonNull
  public final GameDetailTabBinding includeTab;

  /**
   * Built from the child under ll_tab_detail, while includeTab above comes from
   * ll_game_detail_tab_layout.
   */
  @NonNull
  public final GameDetailDescBinding content;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout rlAdFreeCoupon;

  @NonNull
  public final RelativeLayout rlLottie;

  /**
   * Wraps the child under rl_parent_game_info in a GameDetailRatingBinding.
   */
  @NonNull
  public final GameDetailRatingBinding header;

  @NonNull
  public final Space spaceGameDetailPlaceholder;

  /**
   * Set from the child under tl_game_detail_title_bar.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final GameWelfareLayout welfareLayout;

  public GameDetailBinding5(@NonNull ConstraintLayout rootView,
      @NonNull GameDetailButtonsBinding bottomBar,
      @NonNull FrameLayout appraiseContainer, @NonNull ImageView ivMore,
      @NonNull ImageView ivShare, @NonNull ImageView ivShareAnim,
      @NonNull GameDetailTabBinding includeTab, @NonNull GameDetailDescBinding content,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout rlAdFreeCoupon,
      @NonNull RelativeLayout rlLottie, @NonNull GameDetailRatingBinding header,
      @NonNull Space spaceGameDetailPlaceholder, @NonNull TitleBarLayout titleBar,
      @NonNull GameWelfareLayout welfareLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.appraiseContainer = appraiseContainer;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivShareAnim = ivShareAnim;
    this.includeTab = includeTab;
    this.content = content;
    this.scrollView = scrollView;
    this.rlAdFreeCoupon = rlAdFreeCoupon;
    this.rlLottie = rlLottie;
    this.header = header;
    this.spaceGameDetailPlaceholder = spaceGameDetailPlaceholder;
    this.titleBar = titleBar;
    this.welfareLayout = welfareLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailBinding5 bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, which names its id.
    int id;
    // id carries the last id tried, so after a break the message names the first child that was
    // absent.
    missingId: {
      id = R.id.bottom_btn_container;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs at once on the found child, before the remaining lookups of this
      // layout; a null lookup result never reaches it because of the break just above.
      GameDetailButtonsBinding bindingBottomBtnContainer = GameDetailButtonsBinding.bind(bottomBar);

      id = R.id.flAppraiseContainer;
      FrameLayout appraiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (appraiseContainer == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShareAnim;
      ImageView ivShareAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAnim == null) {
        break missingId;
      }

      // ll_game_detail_tab_layout is stored as includeTab and ll_tab_detail as content,
      // each wrapped by its own binding.
      id = R.id.ll_game_detail_tab_layout;
      // Typed as View because only the nested binding is kept, so the concrete class of this child
      // is not checked here.
      View llGameDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGameDetailTabLayout == null) {
        break missingId;
      }
      GameDetailTabBinding bindingLlGameDetailTabLayout = GameDetailTabBinding.bind(llGameDetailTabLayout);

      id = R.id.ll_tab_detail;
      View llTabDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTabDetail == null) {
        break missingId;
      }
      GameDetailDescBinding bindingLlTabDetail = GameDetailDescBinding.bind(llTabDetail);

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.nsv_game_detail_whole;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rl_ad_free_coupon;
      RelativeLayout rlAdFreeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlAdFreeCoupon == null) {
        break missingId;
      }

      id = R.id.rl_lottie;
      RelativeLayout rlLottie = ViewBindings.findChildViewById(rootView, id);
      if (rlLottie == null) {
        break missingId;
      }

      id = R.id.rl_parent_game_info;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header field receives this nested binding, not the rl_parent_game_info view itself.
      GameDetailRatingBinding bindingRlParentGameInfo = GameDetailRatingBinding.bind(header);

      id = R.id.space_game_detail_placeholder;
      Space spaceGameDetailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (spaceGameDetailPlaceholder == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarPlaceHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tl_game_detail_title_bar;
      TitleBarLayout tlGameDetailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tlGameDetailTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_ad_free_coupon;
      TextView tvAdFreeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFreeCoupon == null) {
        break missingId;
      }

      id = R.id.welfare_layout;
      GameWelfareLayout welfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters: the four nested bindings fill
      // bottomBar, includeTab, content and header, and the title bar lookup fills titleBar.
      return new GameDetailBinding5((ConstraintLayout) rootView, bindingBottomBtnContainer,
          appraiseContainer, ivMore, ivShare, ivShareAnim, bindingLlGameDetailTabLayout,
          bindingLlTabDetail, scrollView, rlAdFreeCoupon, rlLottie,
          bindingRlParentGameInfo, spaceGameDetailPlaceholder, tlGameDetailTitleBar,
          welfareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameDetailBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout params for it. Attaching, when asked for, is done
    // separately below so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.game_detail5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as for an externally inflated view, so a layout lacking a required id
    // fails here with the NullPointerException from bind.
    return bind(root);
  }
}
