/*
 * Maps the game detail screen's layout onto typed fields: a nested binding for the bottom button
 * bar, plus seventeen views under a RelativeLayout root. inflate builds
 * fragment_game_detail_in_out without attaching it, optionally adds it to the parent, and then
 * calls bind, so both entry points end in the same checks. bind looks up every required child in a
 * fixed order and binds the bottom bar's own children through GameDetailButtonsBinding. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.coordinator.VerticalCoordinatorLayout;
import com.meta.box.ui.view.scroll.BanInterceptNestScrollView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Typed references to the game detail layout's views, all fixed at construction. Several field
 * names differ from their layout ids: cdl is cdl, clContent is
 * cl_game_detail_container, and pager2 is pager2.
 */
public final class GameDetailBinding6 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, built in bind from the child with id
   * bottom_btn_container.
   */
  @NonNull
  public final GameDetailButtonsBinding bottomBar;

  @NonNull
  public final VerticalCoordinatorLayout cdl;

  /**
   * Not the same view as clGameDetailContainer, which is a LinearLayout bound from id
   * ll_game_detail_container.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Bound from id flAppraiseContainer.
   */
  @NonNull
  public final FrameLayout flPanelContainer;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPageDirection;

  @NonNull
  public final ImageView ivShare;

  /**
   * Bound from id ivShareAnim and held as a plain ImageView.
   */
  @NonNull
  public final ImageView ivShareGif;

  @NonNull
  public final LinearLayout clGameDetailContainer;

  /**
   * Bound from id nsvGameDetail.
   */
  @NonNull
  public final BanInterceptNestScrollView nsvBottomSheet;

  @NonNull
  public final ViewPager2 pager2;

  @NonNull
  public final RelativeLayout rlAdFreeCoupon;

  /**
   * Bound from rl_lottie; the LottieAnimationView with id lottieView is looked up separately.
   */
  @NonNull
  public final RelativeLayout rlLottie;

  /**
   * Bound from id status_bar, not from an id named after the field.
   */
  @NonNull
  public final StatusBarPlaceHolderView vTitleBarBg;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvPageStatus;

  /**
   * Bound from id v_drag_bar.
   */
  @NonNull
  public final View vDragBar;

  /**
   * Only stores its arguments; no null or type checks run here, because those all live in bind.
   */
  public GameDetailBinding6(@NonNull RelativeLayout rootView,
      @NonNull GameDetailButtonsBinding bottomBar,
      @NonNull VerticalCoordinatorLayout cdl,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flPanelContainer,
      @NonNull ImageButton ibBack, @NonNull ImageView ivMore, @NonNull ImageView ivPageDirection,
      @NonNull ImageView ivShare, @NonNull ImageView ivShareGif,
      @NonNull LinearLayout clGameDetailContainer, @NonNull BanInterceptNestScrollView nsvBottomSheet,
      @NonNull ViewPager2 pager2, @NonNull RelativeLayout rlAdFreeCoupon,
      @NonNull RelativeLayout rlLottie, @NonNull StatusBarPlaceHolderView vTitleBarBg,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvPageStatus, @NonNull View vDragBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cdl = cdl;
    this.clContent = clContent;
    this.flPanelContainer = flPanelContainer;
    this.ibBack = ibBack;
    this.ivMore = ivMore;
    this.ivPageDirection = ivPageDirection;
    this.ivShare = ivShare;
    this.ivShareGif = ivShareGif;
    this.clGameDetailContainer = clGameDetailContainer;
    this.nsvBottomSheet = nsvBottomSheet;
    this.pager2 = pager2;
    this.rlAdFreeCoupon = rlAdFreeCoupon;
    this.rlLottie = rlLottie;
    this.vTitleBarBg = vTitleBarBg;
    this.titleBar = titleBar;
    this.tvPageStatus = tvPageStatus;
    this.vDragBar = vDragBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailBinding6 bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the id that failed.
    int id;
    missingId: {
      id = R.id.bottom_btn_container;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Runs before the later lookups, so whatever GameDetailButtonsBinding.bind does with this
      // container happens before any remaining id is checked.
      GameDetailButtonsBinding binding_bottomBtnContainer = GameDetailButtonsBinding.bind(bottomBar);

      id = R.id.cdl;
      VerticalCoordinatorLayout cdl = ViewBindings.findChildViewById(rootView, id);
      if (cdl == null) {
        break missingId;
      }

      id = R.id.cl_game_detail_container;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flAppraiseContainer;
      FrameLayout flPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPanelContainer == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // imageView, lottieView, page_guide_line, tv_ad_free_coupon and v_bottom_placeholder are
      // required like the rest: removing any of them from the layout makes bind throw with that
      // id's name.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_page_direction;
      ImageView ivPageDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivPageDirection == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShareAnim;
      ImageView ivShareGif = ViewBindings.findChildViewById(rootView, id);
      if (ivShareGif == null) {
        break missingId;
      }

      id = R.id.ll_game_detail_container;
      LinearLayout clGameDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGameDetailContainer == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.nsvGameDetail;
      BanInterceptNestScrollView nsvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (nsvBottomSheet == null) {
        break missingId;
      }

      id = R.id.page_guide_line;
      Guideline pageGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (pageGuideLine == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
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

      id = R.id.status_bar;
      StatusBarPlaceHolderView vTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarBg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ad_free_coupon;
      TextView tvAdFreeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFreeCoupon == null) {
        break missingId;
      }

      id = R.id.tv_page_status;
      TextView tvPageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPageStatus == null) {
        break missingId;
      }

      id = R.id.v_bottom_placeholder;
      Space vBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_drag_bar;
      View vDragBar = ViewBindings.findChildViewById(rootView, id);
      if (vDragBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Arguments must follow the
      // constructor's parameter order. Several neighbours share a type (ImageView four times,
      // ConstraintLayout twice, RelativeLayout twice among the views), so a swapped pair would
      // still compile but put views in the wrong fields.
      return new GameDetailBinding6((RelativeLayout) rootView, binding_bottomBtnContainer,
          cdl, clContent, flPanelContainer, ibBack, ivMore,
          ivPageDirection, ivShare, ivShareGif, clGameDetailContainer, nsvBottomSheet, pager2,
          rlAdFreeCoupon, rlLottie, vTitleBarBg, titleBar, tvPageStatus, vDragBar);
    }
    // Reached only by a break; a missing bottom_btn_container is reported in the same way as any
    // other id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameDetailBinding6 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, and the new
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params; attaching is
    // done by addView below. When attachToParent is true, parent must be non-null for that call.
    View root = inflater.inflate(R.layout.fragment_game_detail_in_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout missing a required id fails here even after the
    // root has been added to the parent.
    return bind(root);
  }
}
