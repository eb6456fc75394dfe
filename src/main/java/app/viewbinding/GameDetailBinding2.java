/*
 * Binds the game_detail2 layout to typed view references. inflate creates the tree unattached,
 * optionally adds it to a parent, and passes the root to bind. bind resolves every required child
 * by id in a fixed order, stops at the first absent one and throws a NullPointerException naming
 * it; otherwise it passes the found views to the constructor. The constructor stores them and
 * fills the loadingView and progressButton aliases from the lv and dpb fields it has just set, so
 * each pair names one view object. Some children are only checked for presence and never stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;
import com.meta.box.ui.view.FolderTextView;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Every field is final and assigned once in the constructor. bind produces instances only after
 * all lookups succeed; a direct constructor call must supply every view itself.
 */
public final class GameDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  /**
   * Filled from the view with id cl_download; the field name does not follow the id, so a search
   * by id will not find it under this name.
   */
  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final DownloadProgressButton dpb;

  @NonNull
  public final FrameLayout flTl;

  @NonNull
  public final FolderTextView ftvDesc;

  @NonNull
  public final ImageView ivAuthorHonor;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final ImageView ivUnsupportIcon;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final ShapeableImageView sivAuthorAvatar;

  @NonNull
  public final ShapeableImageView sivDesc;

  @NonNull
  public final ShapeableImageView sivGameIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAuthorCraftCount;

  @NonNull
  public final TextView tvAuthorHonor;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCraftSame;

  @NonNull
  public final TextView tvDownloadProject;

  @NonNull
  public final TextView tvDownloadProjectTranslated;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPlayed;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnsupportMsg;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final View vAuthor;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vGameHotDivider;

  @NonNull
  public final View vTlDivider;

  @NonNull
  public final View vToolbarBg;

  @NonNull
  public final View vTop;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final View vTopEdge;

  @NonNull
  public final View vUnsupportBg;

  /** The same view as lv; some callers name it loadingView. */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final ImageView ivParentIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvReleaseCount;

  @NonNull
  public final TextView tvDesc;

  /** The same view as dpb; some callers name it progressButton. */
  @NonNull
  public final DownloadProgressButton progressButton;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, so a swapped pair such as tvLike and tvPlayed still compiles and silently binds
   * the wrong view. There is no separate loadingView or progressButton parameter; both are derived
   * below.
   */
  public GameDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abl,
      @NonNull ConstraintLayout downloadLayout,
      @NonNull DownloadProgressButton dpb, @NonNull FrameLayout flTl,
      @NonNull FolderTextView ftvDesc,
      @NonNull ImageView ivAuthorHonor, @NonNull ImageView ivBack,
      @NonNull ImageView ivFollow, @NonNull ImageView ivLike, @NonNull ImageView ivTopBanner,
      @NonNull ImageView ivUnsupportIcon, @NonNull LottieAnimationView lav, @NonNull LoadingView lv,
      @NonNull ShapeableImageView sivAuthorAvatar, @NonNull ShapeableImageView sivDesc,
      @NonNull ShapeableImageView sivGameIcon, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAuthorCraftCount, @NonNull TextView tvAuthorHonor,
      @NonNull TextView tvAuthorName, @NonNull TextView tvCraftSame,
      @NonNull TextView tvDownloadProject, @NonNull TextView tvDownloadProjectTranslated,
      @NonNull TextView tvFollow, @NonNull TextView tvGameTitle, @NonNull TextView tvLike,
      @NonNull TextView tvPlayed, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull TextView tvUnsupportMsg, @NonNull TextView tvUpdateTime, @NonNull View vAuthor,
      @NonNull View vBottom, @NonNull View vBottomDivider, @NonNull View vBottomShadow,
      @NonNull View vGameHotDivider, @NonNull View vTlDivider, @NonNull View vToolbarBg,
      @NonNull View vTop, @NonNull View vTopBg, @NonNull View vTopEdge,
      @NonNull View vUnsupportBg, @NonNull ImageView ivBackdrop, @NonNull ImageView ivParentIcon, @NonNull TextView tvSubtitle, @NonNull ImageView ivUserIcon, @NonNull TextView tvUserName, @NonNull TextView tvReleaseCount, @NonNull TextView tvDesc) {
    // The @NonNull contract rests on the caller; bind meets it because it reaches this constructor
    // only after every lookup returned a view.
    this.rootView = rootView;
    this.abl = abl;
    this.downloadLayout = downloadLayout;
    this.dpb = dpb;
    this.flTl = flTl;
    this.ftvDesc = ftvDesc;
    this.ivAuthorHonor = ivAuthorHonor;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivLike = ivLike;
    this.ivTopBanner = ivTopBanner;
    this.ivUnsupportIcon = ivUnsupportIcon;
    this.lav = lav;
    this.lv = lv;
    this.sivAuthorAvatar = sivAuthorAvatar;
    this.sivDesc = sivDesc;
    this.sivGameIcon = sivGameIcon;
    this.tabLayout = tabLayout;
    this.tvAuthorCraftCount = tvAuthorCraftCount;
    this.tvAuthorHonor = tvAuthorHonor;
    this.tvAuthorName = tvAuthorName;
    this.tvCraftSame = tvCraftSame;
    this.tvDownloadProject = tvDownloadProject;
    this.tvDownloadProjectTranslated = tvDownloadProjectTranslated;
    this.tvFollow = tvFollow;
    this.tvGameTitle = tvGameTitle;
    this.tvLike = tvLike;
    this.tvPlayed = tvPlayed;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvUnsupportMsg = tvUnsupportMsg;
    this.tvUpdateTime = tvUpdateTime;
    this.vAuthor = vAuthor;
    this.vBottom = vBottom;
    this.vBottomDivider = vBottomDivider;
    this.vBottomShadow = vBottomShadow;
    this.vGameHotDivider = vGameHotDivider;
    this.vTlDivider = vTlDivider;
    this.vToolbarBg = vToolbarBg;
    this.vTop = vTop;
    this.vTopBg = vTopBg;
    this.vTopEdge = vTopEdge;
    this.vUnsupportBg = vUnsupportBg;
    // Reads this.lv, so it must stay after the lv assignment above; placed earlier, it would copy
    // the field's default null into loadingView.
    this.loadingView = this.lv;
    this.ivBackdrop = ivBackdrop;
    this.ivParentIcon = ivParentIcon;
    this.tvSubtitle = tvSubtitle;
    this.ivUserIcon = ivUserIcon;
    this.tvUserName = tvUserName;
    this.tvReleaseCount = tvReleaseCount;
    this.tvDesc = tvDesc;
    // Same ordering rule as loadingView: this.dpb is already set here, so dpb and progressButton
    // refer to one DownloadProgressButton.
    this.progressButton = this.dpb;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * bind inflates nothing; rootView must already contain the full game_detail2 hierarchy, and
   * every lookup below is required, with no optional children.
   */
  @NonNull
  public static GameDetailBinding2 bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // A break anywhere inside skips straight to the error path after the block, with id still
    // holding the id whose lookup returned null.
    missingId: {
      // The field is named abl although the id is abl. Renaming either side must keep this
      // mapping.
      id = R.id.abl;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; a view with the id but a different class fails the implicit cast with
      // ClassCastException instead of being reported missing.
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      // Several lookups (cdl, cl_top, cv_desc, cv_download, iv_author_craft_count, iv_craft_same,
      // nsv_desc) only enforce presence: their results go to no field, yet removing any of them
      // from the layout makes bind throw.
      id = R.id.cdl;
      CoordinatorLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cv_desc;
      // The view under id cv_desc is typed as ConstraintLayout here, so the layout must declare it
      // as that class or a subclass, or the cast fails.
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.cv_download;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.dpb;
      // The id dpb maps to the field dpb.
      DownloadProgressButton dpb = ViewBindings.findChildViewById(rootView, id);
      if (dpb == null) {
        break missingId;
      }

      id = R.id.fl_tl;
      FrameLayout flTl = ViewBindings.findChildViewById(rootView, id);
      if (flTl == null) {
        break missingId;
      }

      id = R.id.ftv_desc;
      FolderTextView ftvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvDesc == null) {
        break missingId;
      }

      id = R.id.iv_author_craft_count;
      ImageView ivAuthorCraftCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorCraftCount == null) {
        break missingId;
      }

      id = R.id.iv_author_honor;
      ImageView ivAuthorHonor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorHonor == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_craft_same;
      ImageView ivCraftSame = ViewBindings.findChildViewById(rootView, id);
      if (ivCraftSame == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.iv_unsupport_icon;
      ImageView ivUnsupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsupportIcon == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      // lv is the only LoadingView looked up; the constructor exposes it under both lv and
      // loadingView.
      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.nsv_desc;
      NestedScrollView nsvDesc = ViewBindings.findChildViewById(rootView, id);
      if (nsvDesc == null) {
        break missingId;
      }

      // The next three ids must hold ShapeableImageView instances; a plain ImageView under any of
      // them would fail the cast rather than count as missing.
      id = R.id.siv_author_avatar;
      ShapeableImageView sivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.siv_desc;
      ShapeableImageView sivDesc = ViewBindings.findChildViewById(rootView, id);
      if (sivDesc == null) {
        break missingId;
      }

      id = R.id.siv_game_icon;
      ShapeableImageView sivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivGameIcon == null) {
        break missingId;
      }

      // The TabLayout is found under id tl and stored as tabLayout, so renaming the id means
      // changing only this lookup, not the field.
      id = R.id.tl;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_author_craft_count;
      TextView tvAuthorCraftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorCraftCount == null) {
        break missingId;
      }

      id = R.id.tv_author_honor;
      TextView tvAuthorHonor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorHonor == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_craft_same;
      TextView tvCraftSame = ViewBindings.findChildViewById(rootView, id);
      if (tvCraftSame == null) {
        break missingId;
      }

      // These two ids are camelCase, unlike the snake_case ids around them; the lookups must use
      // the exact generated names R.id.tvDownloadProject and R.id.tvDownloadProjectTranslated.
      id = R.id.tvDownloadProject;
      TextView tvDownloadProject = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProject == null) {
        break missingId;
      }

      id = R.id.tvDownloadProjectTranslated;
      TextView tvDownloadProjectTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProjectTranslated == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_played;
      TextView tvPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayed == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unsupport_msg;
      TextView tvUnsupportMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsupportMsg == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The v_ lookups resolve plain View children, so any View subclass passes; only absence of
      // the id makes them fail.
      id = R.id.v_author;
      View vAuthor = ViewBindings.findChildViewById(rootView, id);
      if (vAuthor == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.v_game_hot_divider;
      View vGameHotDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGameHotDivider == null) {
        break missingId;
      }

      id = R.id.v_tl_divider;
      View vTlDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTlDivider == null) {
        break missingId;
      }

      id = R.id.v_toolbar_bg;
      View vToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarBg == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.v_top_edge;
      View vTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (vTopEdge == null) {
        break missingId;
      }

      id = R.id.v_unsupport_bg;
      View vUnsupportBg = ViewBindings.findChildViewById(rootView, id);
      if (vUnsupportBg == null) {
        break missingId;
      }

      // The lookups from iv_backdrop to tv_desc follow the v_ group and feed the last constructor
      // parameters in the same order.
      id = R.id.iv_backdrop;
      ImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_parent_icon;
      ImageView ivParentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParentIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_release_count;
      TextView tvReleaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast is the last step, so a missing child is always reported first; a root that
      // is not a ConstraintLayout then fails with ClassCastException. The argument order must
      // mirror the constructor's parameter list.
      return new GameDetailBinding2((ConstraintLayout) rootView, abl, downloadLayout,
          dpb, flTl, ftvDesc, ivAuthorHonor, ivBack,
          ivFollow, ivLike, ivTopBanner, ivUnsupportIcon, lav, lv, sivAuthorAvatar, sivDesc,
          sivGameIcon, tabLayout, tvAuthorCraftCount, tvAuthorHonor, tvAuthorName, tvCraftSame,
          tvDownloadProject, tvDownloadProjectTranslated, tvFollow, tvGameTitle, tvLike, tvPlayed,
          tvShare, tvTitle, tvUnsupportMsg, tvUpdateTime, vAuthor, vBottom, vBottomDivider,
          vBottomShadow, vGameHotDivider, vTlDivider, vToolbarBg, vTop, vTopBg, vTopEdge,
          vUnsupportBg, ivBackdrop, ivParentIcon, tvSubtitle, ivUserIcon, tvUserName, tvReleaseCount, tvDesc);
    }
    // Example: if only tv_share is missing, every earlier lookup succeeds, the break at tv_share
    // leaves id equal to R.id.tv_share, and the message is the fixed prefix followed by that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, which is what bind must receive; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.game_detail2, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly;
    // the view is added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
