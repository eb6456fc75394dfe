package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.MinWidthTabLayout;
import com.meta.box.ui.view.TitleBarLayout;

public final class FragmentUgcDetailV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cdl;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clRefresh;

  @NonNull
  public final TextView commentRefreshDesc;

  @NonNull
  public final ProgressBar commentRefreshPb;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DownloadProgressButton downloadProgress;

  @NonNull
  public final DownloadProgressButton dpb;

  @NonNull
  public final FrameLayout flHang;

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
  public final LoadingView loading;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final ImageView sivAuthorAvatar;

  @NonNull
  public final ShapeableImageView sivDesc;

  @NonNull
  public final ShapeableImageView sivPortrait1;

  @NonNull
  public final ShapeableImageView sivPortrait2;

  @NonNull
  public final ShapeableImageView sivPortrait3;

  @NonNull
  public final ImageView sivToolbarAuthorAvatar;

  @NonNull
  public final MinWidthTabLayout tabLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final MinWidthTabLayout tl;

  @NonNull
  public final TitleBarLayout toolbar;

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
  public final TextView tvCommentWrite;

  @NonNull
  public final TextView tvCraftSame;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownloadProject;

  @NonNull
  public final TextView tvDownloadProjectTranslated;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvHangCommentSort;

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

  @NonNull
  public final View vCover;

  @NonNull
  public final View vCoverCdl;

  @NonNull
  public final View vLikeCount;

  @NonNull
  public final View vSplitTl;

  @NonNull
  public final View vUnsupportBg;

  @NonNull
  public final ConstraintLayout anchorLayout;

  @NonNull
  public final FrameLayout scrollContainer;

  private FragmentUgcDetailV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abl,
      @NonNull AppBarLayout appBar,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout cdl,
      @NonNull ConstraintLayout clDownload,
      @NonNull ConstraintLayout clFooter,
      @NonNull ConstraintLayout clRefresh,
      @NonNull TextView commentRefreshDesc,
      @NonNull ProgressBar commentRefreshPb,
      @NonNull ConstraintLayout contentLayout,
      @NonNull DownloadProgressButton downloadProgress,
      @NonNull DownloadProgressButton dpb,
      @NonNull FrameLayout flHang,
      @NonNull ImageView ivAuthorHonor,
      @NonNull ImageView ivFollow,
      @NonNull ImageView ivLikeCount,
      @NonNull ImageView ivUnsupportIcon,
      @NonNull LottieAnimationView lav,
      @NonNull LottieAnimationView lavLikeCount,
      @NonNull LinearLayout llFollow,
      @NonNull LoadingView loading,
      @NonNull LoadingView lv,
      @NonNull RecyclerView rvComment,
      @NonNull ImageView sivAuthorAvatar,
      @NonNull ShapeableImageView sivDesc,
      @NonNull ShapeableImageView sivPortrait1,
      @NonNull ShapeableImageView sivPortrait2,
      @NonNull ShapeableImageView sivPortrait3,
      @NonNull ImageView sivToolbarAuthorAvatar,
      @NonNull MinWidthTabLayout tabLayout,
      @NonNull TitleBarLayout titleBar,
      @NonNull MinWidthTabLayout tl,
      @NonNull TitleBarLayout toolbar,
      @NonNull TextView tvAuthorCraftCount,
      @NonNull TextView tvAuthorHonor,
      @NonNull TextView tvAuthorName,
      @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentSort,
      @NonNull TextView tvCommentWrite,
      @NonNull TextView tvCraftSame,
      @NonNull TextView tvDesc,
      @NonNull TextView tvDownloadProject,
      @NonNull TextView tvDownloadProjectTranslated,
      @NonNull TextView tvFollow,
      @NonNull TextView tvGameName,
      @NonNull TextView tvHangCommentSort,
      @NonNull TextView tvLikeCount,
      @NonNull TextView tvPlayed,
      @NonNull TextView tvToolbarAuthorName,
      @NonNull TextView tvToolbarFollow,
      @NonNull TextView tvUnsupportMsg,
      @NonNull TextView tvUpdateTime,
      @NonNull View vCover,
      @NonNull View vCoverCdl,
      @NonNull View vLikeCount,
      @NonNull View vSplitTl,
      @NonNull View vUnsupportBg,
      @NonNull ConstraintLayout anchorLayout,
      @NonNull FrameLayout scrollContainer) {
    this.rootView = rootView;
    this.abl = abl;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.cdl = cdl;
    this.clDownload = clDownload;
    this.clFooter = clFooter;
    this.clRefresh = clRefresh;
    this.commentRefreshDesc = commentRefreshDesc;
    this.commentRefreshPb = commentRefreshPb;
    this.contentLayout = contentLayout;
    this.downloadProgress = downloadProgress;
    this.dpb = dpb;
    this.flHang = flHang;
    this.ivAuthorHonor = ivAuthorHonor;
    this.ivFollow = ivFollow;
    this.ivLikeCount = ivLikeCount;
    this.ivUnsupportIcon = ivUnsupportIcon;
    this.lav = lav;
    this.lavLikeCount = lavLikeCount;
    this.llFollow = llFollow;
    this.loading = loading;
    this.lv = lv;
    this.rvComment = rvComment;
    this.sivAuthorAvatar = sivAuthorAvatar;
    this.sivDesc = sivDesc;
    this.sivPortrait1 = sivPortrait1;
    this.sivPortrait2 = sivPortrait2;
    this.sivPortrait3 = sivPortrait3;
    this.sivToolbarAuthorAvatar = sivToolbarAuthorAvatar;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tl = tl;
    this.toolbar = toolbar;
    this.tvAuthorCraftCount = tvAuthorCraftCount;
    this.tvAuthorHonor = tvAuthorHonor;
    this.tvAuthorName = tvAuthorName;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentSort = tvCommentSort;
    this.tvCommentWrite = tvCommentWrite;
    this.tvCraftSame = tvCraftSame;
    this.tvDesc = tvDesc;
    this.tvDownloadProject = tvDownloadProject;
    this.tvDownloadProjectTranslated = tvDownloadProjectTranslated;
    this.tvFollow = tvFollow;
    this.tvGameName = tvGameName;
    this.tvHangCommentSort = tvHangCommentSort;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayed = tvPlayed;
    this.tvToolbarAuthorName = tvToolbarAuthorName;
    this.tvToolbarFollow = tvToolbarFollow;
    this.tvUnsupportMsg = tvUnsupportMsg;
    this.tvUpdateTime = tvUpdateTime;
    this.vCover = vCover;
    this.vCoverCdl = vCoverCdl;
    this.vLikeCount = vLikeCount;
    this.vSplitTl = vSplitTl;
    this.vUnsupportBg = vUnsupportBg;
    this.anchorLayout = anchorLayout;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUgcDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUgcDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ugc_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUgcDetailV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.abl;
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.cl_refresh;
      ConstraintLayout clRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clRefresh == null) {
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

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      DownloadProgressButton downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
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

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      id = R.id.siv_portrait1;
      ShapeableImageView sivPortrait1 = ViewBindings.findChildViewById(rootView, id);
      if (sivPortrait1 == null) {
        break missingId;
      }

      id = R.id.siv_portrait2;
      ShapeableImageView sivPortrait2 = ViewBindings.findChildViewById(rootView, id);
      if (sivPortrait2 == null) {
        break missingId;
      }

      id = R.id.siv_portrait3;
      ShapeableImageView sivPortrait3 = ViewBindings.findChildViewById(rootView, id);
      if (sivPortrait3 == null) {
        break missingId;
      }

      id = R.id.siv_toolbar_author_avatar;
      ImageView sivToolbarAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivToolbarAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tl;
      MinWidthTabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_download_project;
      TextView tvDownloadProject = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProject == null) {
        break missingId;
      }

      id = R.id.tv_download_project_translated;
      TextView tvDownloadProjectTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProjectTranslated == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_hang_comment_sort;
      TextView tvHangCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (tvHangCommentSort == null) {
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

      id = R.id.v_split_tl;
      View vSplitTl = ViewBindings.findChildViewById(rootView, id);
      if (vSplitTl == null) {
        break missingId;
      }

      id = R.id.v_unsupport_bg;
      View vUnsupportBg = ViewBindings.findChildViewById(rootView, id);
      if (vUnsupportBg == null) {
        break missingId;
      }

      id = R.id.anchor_layout;
      ConstraintLayout anchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLayout == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new FragmentUgcDetailV2Binding((ConstraintLayout) rootView, abl, appBar, appBarLayout, cdl, clDownload, clFooter, clRefresh, commentRefreshDesc, commentRefreshPb, contentLayout, downloadProgress, dpb, flHang, ivAuthorHonor, ivFollow, ivLikeCount, ivUnsupportIcon, lav, lavLikeCount, llFollow, loading, lv, rvComment, sivAuthorAvatar, sivDesc, sivPortrait1, sivPortrait2, sivPortrait3, sivToolbarAuthorAvatar, tabLayout, titleBar, tl, toolbar, tvAuthorCraftCount, tvAuthorHonor, tvAuthorName, tvCommentCount, tvCommentSort, tvCommentWrite, tvCraftSame, tvDesc, tvDownloadProject, tvDownloadProjectTranslated, tvFollow, tvGameName, tvHangCommentSort, tvLikeCount, tvPlayed, tvToolbarAuthorName, tvToolbarFollow, tvUnsupportMsg, tvUpdateTime, vCover, vCoverCdl, vLikeCount, vSplitTl, vUnsupportBg, anchorLayout, scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
