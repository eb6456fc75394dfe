/*
 * Binds the game detail screen's view tree, rooted at a ConstraintLayout, to fifty-five final
 * fields typed by widget class. bind walks fifty-eight resource ids in a fixed order with
 * ViewBindings.findChildViewById and leaves a labeled block at the first one that resolves to
 * null. Four of those lookups only check presence and are not stored. On success the root is cast
 * and the fifty-four stored children go to the constructor, which only assigns them, while getRoot
 * returns the root. Nothing is resolved again after bind, so the fields stay tied to the view tree
 * that was bound.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;
import com.meta.box.ui.view.FolderTextView;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.MinWidthTabLayout;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

/**
 * Each public field is final and set once by the constructor. When the object is built through
 * bind, every field is non-null, because bind refuses to construct it while any lookup fails.
 */
public final class GameDetailBinding3 implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout. A root of any other class makes bind
   * fail with ClassCastException, and only after all lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final CoordinatorLayout cdl;

  @NonNull
  public final ImageView ivAuthorHonor;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLikeCount;

  @NonNull
  public final ImageView ivUnsupportIcon;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final LottieAnimationView lavLikeCount;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Declared as ImageView while sivDesc and sivPlayer1 to 3 use ShapeableImageView, so bind
   * accepts whatever ImageView subclass the layout places under siv_author_avatar.
   */
  @NonNull
  public final ImageView sivAuthorAvatar;

  @NonNull
  public final ShapeableImageView sivDesc;

  /**
   * The three player images come from separate ids, siv_player_1 to siv_player_3, resolved in that
   * order, and each one must be present.
   */
  @NonNull
  public final ShapeableImageView sivPlayer1;

  @NonNull
  public final ShapeableImageView sivPlayer2;

  @NonNull
  public final ShapeableImageView sivPlayer3;

  @NonNull
  public final ImageView sivToolbarAuthorAvatar;

  @NonNull
  public final TitleBarLayout tbl;

  @NonNull
  public final MinWidthTabLayout tl;

  @NonNull
  public final TextView tvAuthorCraftCount;

  @NonNull
  public final TextView tvAuthorHonor;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentSort;

  @NonNull
  public final TextView tvCommentSortHang;

  @NonNull
  public final TextView tvCommentWrite;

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
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayed;

  @NonNull
  public final TextView tvToolbarAuthorName;

  @NonNull
  public final TextView tvToolbarFollow;

  @NonNull
  public final TextView tvUnsupportMsg;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * The v-prefixed fields are typed as plain View, so their lookups cannot fail on class, only on
   * absence.
   */
  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vCoverCdl;

  @NonNull
  public final View vLikeCount;

  @NonNull
  public final View vSplitAuthor;

  @NonNull
  public final View vSplitDesc;

  @NonNull
  public final View vSplitTl;

  @NonNull
  public final View vUnsupportBg;

  /**
   * The three ConstraintLayout containers are declared after the plain views, but the constructor
   * takes them right after cdl, so field order and parameter order do not match.
   */
  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clRefresh;

  @NonNull
  public final ConstraintLayout clToolbarAuthor;

  @NonNull
  public final TextView commentRefreshDesc;

  @NonNull
  public final ProgressBar commentRefreshPb;

  /**
   * Typed as the custom DownloadProgressButton; the layout must place that class or a subclass
   * under dpb, otherwise the cast at the lookup throws ClassCastException. The same holds for
   * ftvDesc and FolderTextView.
   */
  @NonNull
  public final DownloadProgressButton dpb;

  @NonNull
  public final FrameLayout flHang;

  @NonNull
  public final FolderTextView ftvDesc;

  /**
   * Takes the root first, then the children in the order bind resolves them, minus the four
   * presence-only lookups. Eighteen TextView parameters run back to back from tvAuthorCraftCount
   * to tvUpdateTime, followed by nine plain View parameters. Swapping two neighbours of the same
   * type still compiles and silently wires the wrong widget to a field.
   */
  public GameDetailBinding3(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abl,
      @NonNull CoordinatorLayout cdl, @NonNull ConstraintLayout clDownload,
      @NonNull ConstraintLayout clRefresh, @NonNull ConstraintLayout clToolbarAuthor,
      @NonNull TextView commentRefreshDesc, @NonNull ProgressBar commentRefreshPb,
      @NonNull DownloadProgressButton dpb, @NonNull FrameLayout flHang,
      @NonNull FolderTextView ftvDesc, @NonNull ImageView ivAuthorHonor, @NonNull ImageView ivFollow,
      @NonNull ImageView ivLikeCount, @NonNull ImageView ivUnsupportIcon,
      @NonNull LottieAnimationView lav, @NonNull LottieAnimationView lavLikeCount,
      @NonNull LinearLayout llFollow, @NonNull LoadingView lv, @NonNull RecyclerView rvComment,
      @NonNull ImageView sivAuthorAvatar, @NonNull ShapeableImageView sivDesc,
      @NonNull ShapeableImageView sivPlayer1, @NonNull ShapeableImageView sivPlayer2,
      @NonNull ShapeableImageView sivPlayer3, @NonNull ImageView sivToolbarAuthorAvatar,
      @NonNull TitleBarLayout tbl, @NonNull MinWidthTabLayout tl,
      @NonNull TextView tvAuthorCraftCount, @NonNull TextView tvAuthorHonor,
      @NonNull TextView tvAuthorName, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentSort, @NonNull TextView tvCommentSortHang,
      @NonNull TextView tvCommentWrite, @NonNull TextView tvCraftSame,
      @NonNull TextView tvDownloadProject, @NonNull TextView tvDownloadProjectTranslated,
      @NonNull TextView tvFollow, @NonNull TextView tvGameTitle, @NonNull TextView tvLikeCount,
      @NonNull TextView tvPlayed, @NonNull TextView tvToolbarAuthorName,
      @NonNull TextView tvToolbarFollow, @NonNull TextView tvUnsupportMsg,
      @NonNull TextView tvUpdateTime, @NonNull View vBottomDivider, @NonNull View vBottomShadow,
      @NonNull View vCover, @NonNull View vCoverCdl, @NonNull View vLikeCount,
      @NonNull View vSplitAuthor, @NonNull View vSplitDesc, @NonNull View vSplitTl,
      @NonNull View vUnsupportBg) {
    // Plain stores with no checks: the @NonNull annotations are compile-time hints and do not stop
    // a direct caller from passing null.
    this.rootView = rootView;
    this.abl = abl;
    this.cdl = cdl;
    this.ivAuthorHonor = ivAuthorHonor;
    this.ivFollow = ivFollow;
    this.ivLikeCount = ivLikeCount;
    this.ivUnsupportIcon = ivUnsupportIcon;
    this.lav = lav;
    this.lavLikeCount = lavLikeCount;
    this.llFollow = llFollow;
    this.lv = lv;
    this.rvComment = rvComment;
    this.sivAuthorAvatar = sivAuthorAvatar;
    this.sivDesc = sivDesc;
    this.sivPlayer1 = sivPlayer1;
    this.sivPlayer2 = sivPlayer2;
    this.sivPlayer3 = sivPlayer3;
    this.sivToolbarAuthorAvatar = sivToolbarAuthorAvatar;
    this.tbl = tbl;
    this.tl = tl;
    this.tvAuthorCraftCount = tvAuthorCraftCount;
    this.tvAuthorHonor = tvAuthorHonor;
    this.tvAuthorName = tvAuthorName;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentSort = tvCommentSort;
    this.tvCommentSortHang = tvCommentSortHang;
    this.tvCommentWrite = tvCommentWrite;
    this.tvCraftSame = tvCraftSame;
    this.tvDownloadProject = tvDownloadProject;
    this.tvDownloadProjectTranslated = tvDownloadProjectTranslated;
    this.tvFollow = tvFollow;
    this.tvGameTitle = tvGameTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayed = tvPlayed;
    this.tvToolbarAuthorName = tvToolbarAuthorName;
    this.tvToolbarFollow = tvToolbarFollow;
    this.tvUnsupportMsg = tvUnsupportMsg;
    this.tvUpdateTime = tvUpdateTime;
    this.vBottomDivider = vBottomDivider;
    this.vBottomShadow = vBottomShadow;
    this.vCover = vCover;
    this.vCoverCdl = vCoverCdl;
    this.vLikeCount = vLikeCount;
    this.vSplitAuthor = vSplitAuthor;
    this.vSplitDesc = vSplitDesc;
    this.vSplitTl = vSplitTl;
    this.vUnsupportBg = vUnsupportBg;
    // The containers are assigned last, out of parameter order. That has no effect, because every
    // final field is set before the constructor returns and nothing reads them in between.
    this.clDownload = clDownload;
    this.clRefresh = clRefresh;
    this.clToolbarAuthor = clToolbarAuthor;
    this.commentRefreshDesc = commentRefreshDesc;
    this.commentRefreshPb = commentRefreshPb;
    this.dpb = dpb;
    this.flHang = flHang;
    this.ftvDesc = ftvDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root without any lookup, so repeated calls give the same instance.
    return rootView;
  }

  /**
   * Resolves every required child under an already inflated rootView and builds the binding, or
   * throws; it never inflates anything. Each findChildViewById result is cast to the declared type
   * of its local. So a view of an unrelated class under a correct id raises ClassCastException
   * rather than the missing-view exception below.
   */
  @NonNull
  public static GameDetailBinding3 bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the id that came back null;
    // the failure path reads nothing else.
    int id;
    // Labeled block used as a forward jump: each break skips the remaining lookups and the return
    // and lands on the throw after the block.
    missingId: {
      // Lookup order fixes which id is reported. If both abl and lv are absent, the message names
      // abl, because the block is left at the first null.
      id = R.id.abl;
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.cdl;
      CoordinatorLayout cdl = ViewBindings.findChildViewById(rootView, id);
      if (cdl == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.cl_refresh;
      ConstraintLayout clRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clRefresh == null) {
        break missingId;
      }

      id = R.id.cl_toolbar_author;
      ConstraintLayout clToolbarAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarAuthor == null) {
        break missingId;
      }

      // cl_top, like cv_download, guide_bottom and sbphv, is checked only for presence. Its local
      // is never passed on, yet a layout without it still fails to bind.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.comment_refresh_desc;
      TextView commentRefreshDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentRefreshDesc == null) {
        break missingId;
      }

      id = R.id.comment_refresh_pb;
      ProgressBar commentRefreshPb = ViewBindings.findChildViewById(rootView, id);
      if (commentRefreshPb == null) {
        break missingId;
      }

      id = R.id.cv_download;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.dpb;
      DownloadProgressButton dpb = ViewBindings.findChildViewById(rootView, id);
      if (dpb == null) {
        break missingId;
      }

      id = R.id.fl_hang;
      FrameLayout flHang = ViewBindings.findChildViewById(rootView, id);
      if (flHang == null) {
        break missingId;
      }

      id = R.id.ftv_desc;
      FolderTextView ftvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvDesc == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.iv_author_honor;
      ImageView ivAuthorHonor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorHonor == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_like_count;
      ImageView ivLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeCount == null) {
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

      id = R.id.lav_like_count;
      LottieAnimationView lavLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (lavLikeCount == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      // The presence check here also requires the StatusBarPlaceHolderView class, since the result
      // is cast to that type before the null test.
      id = R.id.sbphv;
      StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
      if (sbphv == null) {
        break missingId;
      }

      // The local's declared type, ImageView, is the cast target, so any ImageView subclass under
      // this id is accepted.
      id = R.id.siv_author_avatar;
      ImageView sivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.siv_desc;
      ShapeableImageView sivDesc = ViewBindings.findChildViewById(rootView, id);
      if (sivDesc == null) {
        break missingId;
      }

      id = R.id.siv_player_1;
      ShapeableImageView sivPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayer1 == null) {
        break missingId;
      }

      id = R.id.siv_player_2;
      ShapeableImageView sivPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayer2 == null) {
        break missingId;
      }

      id = R.id.siv_player_3;
      ShapeableImageView sivPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayer3 == null) {
        break missingId;
      }

      id = R.id.siv_toolbar_author_avatar;
      ImageView sivToolbarAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivToolbarAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tbl;
      TitleBarLayout tbl = ViewBindings.findChildViewById(rootView, id);
      if (tbl == null) {
        break missingId;
      }

      id = R.id.tl;
      MinWidthTabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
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

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_sort;
      TextView tvCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSort == null) {
        break missingId;
      }

      id = R.id.tv_comment_sort_hang;
      TextView tvCommentSortHang = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSortHang == null) {
        break missingId;
      }

      id = R.id.tv_comment_write;
      TextView tvCommentWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentWrite == null) {
        break missingId;
      }

      id = R.id.tv_craft_same;
      TextView tvCraftSame = ViewBindings.findChildViewById(rootView, id);
      if (tvCraftSame == null) {
        break missingId;
      }

      // These two constants are camelCase while the rest use underscores; each R.id name follows
      // the id exactly as written in the layout.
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

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_played;
      TextView tvPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayed == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_author_name;
      TextView tvToolbarAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_follow;
      TextView tvToolbarFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarFollow == null) {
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

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.v_cover_cdl;
      View vCoverCdl = ViewBindings.findChildViewById(rootView, id);
      if (vCoverCdl == null) {
        break missingId;
      }

      id = R.id.v_like_count;
      View vLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (vLikeCount == null) {
        break missingId;
      }

      id = R.id.v_split_author;
      View vSplitAuthor = ViewBindings.findChildViewById(rootView, id);
      if (vSplitAuthor == null) {
        break missingId;
      }

      id = R.id.v_split_desc;
      View vSplitDesc = ViewBindings.findChildViewById(rootView, id);
      if (vSplitDesc == null) {
        break missingId;
      }

      id = R.id.v_split_tl;
      View vSplitTl = ViewBindings.findChildViewById(rootView, id);
      if (vSplitTl == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all fifty-eight ids resolved.
      id = R.id.v_unsupport_bg;
      View vUnsupportBg = ViewBindings.findChildViewById(rootView, id);
      if (vUnsupportBg == null) {
        break missingId;
      }

      // The root cast happens only now, after every lookup. Arguments must follow the
      // constructor's parameter order, not the field declaration order.
      return new GameDetailBinding3((ConstraintLayout) rootView, abl, cdl, clDownload, clRefresh,
          clToolbarAuthor, commentRefreshDesc, commentRefreshPb, dpb, flHang, ftvDesc, ivAuthorHonor,
          ivFollow, ivLikeCount, ivUnsupportIcon, lav, lavLikeCount, llFollow, lv, rvComment,
          sivAuthorAvatar, sivDesc, sivPlayer1, sivPlayer2, sivPlayer3, sivToolbarAuthorAvatar, tbl,
          tl, tvAuthorCraftCount, tvAuthorHonor, tvAuthorName, tvCommentCount, tvCommentSort,
          tvCommentSortHang, tvCommentWrite, tvCraftSame, tvDownloadProject,
          tvDownloadProjectTranslated, tvFollow, tvGameTitle, tvLikeCount, tvPlayed,
          tvToolbarAuthorName, tvToolbarFollow, tvUnsupportMsg, tvUpdateTime, vBottomDivider,
          vBottomShadow, vCover, vCoverCdl, vLikeCount, vSplitAuthor, vSplitDesc, vSplitTl,
          vUnsupportBg);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing tv_played yields a message ending in id/tv_played. NullPointerException is the
    // single failure type for any missing view, whichever id it is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
