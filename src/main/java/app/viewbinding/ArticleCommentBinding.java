/*
 * Collects typed references to the views of an article comment layout from a root that the caller
 * has already inflated, since there is no inflate method here. bind looks up each id in a fixed
 * order, stops at the first one that is missing, and throws with that id's resource name. Two ids
 * point at included sub-layouts, which are wrapped in CommentCountBinding and AuthorFollowBinding.
 * Those bindings are exposed as fields, so callers reach their child views through them.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;

/**
 * ViewBinding wrapper around a single XML layout file.
 *
 * <p>This class allows clients to reference views without having
 * to use {@code findViewById} or risking {@code ClassCastException} from
 * improper casting. All views in this binding are guaranteed to be non-null.
 */
public final class ArticleCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Binding built in bind from the view found under include_comment_info, rather than the raw
   * included view.
   */
  @NonNull
  public final CommentCountBinding commentInfo;

  @NonNull
  public final ImageView articleLike;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LottieAnimationView likeCountAnim;

  @NonNull
  public final Layer commentLayer;

  @NonNull
  public final Layer likeLayer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final View bottomCommentBg;

  /**
   * Binding built in bind from the view found under view_author.
   */
  @NonNull
  public final AuthorFollowBinding authorInfo;

  /**
   * Sixteen values plus the root are taken by position, and several share a type (three ImageView,
   * three TextView, two View, two Layer). Swapping two arguments of the same type still compiles
   * but attaches the wrong view to a field.
   */
  public ArticleCommentBinding(@NonNull ConstraintLayout root,
      @NonNull CommentCountBinding commentInfo, @NonNull ImageView articleLike,
      @NonNull ImageView moreButton, @NonNull LottieAnimationView likeCountAnim,
      @NonNull Layer commentLayer, @NonNull Layer likeLayer, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView userAvatar,
      @NonNull TitleBarLayout titleBar, @NonNull TextView commentCount,
      @NonNull TextView likeCount, @NonNull TextView commentText, @NonNull View bottomBg,
      @NonNull View bottomCommentBg, @NonNull AuthorFollowBinding authorInfo) {
    this.root = root;
    this.commentInfo = commentInfo;
    this.articleLike = articleLike;
    this.moreButton = moreButton;
    this.likeCountAnim = likeCountAnim;
    this.commentLayer = commentLayer;
    this.likeLayer = likeLayer;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.userAvatar = userAvatar;
    this.titleBar = titleBar;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.commentText = commentText;
    this.bottomBg = bottomBg;
    this.bottomCommentBg = bottomCommentBg;
    this.authorInfo = authorInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ArticleCommentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the labeled block can report which id was
    // missing. With include_comment_info absent, for example, id still equals
    // R.id.include_comment_info when the break jumps out.
    int id;
    missingId: {
      id = R.id.include_comment_info;
      View includeCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeCommentInfo == null) {
        break missingId;
      }
      // The nested binding is built immediately after its root is found, so it runs before any
      // later id in this method is checked.
      CommentCountBinding commentInfo = CommentCountBinding.bind(includeCommentInfo);

      id = R.id.iv_article_comment;
      // iv_article_comment must be present for bind to succeed, even though the constructor does
      // not receive it.
      ImageView ivArticleComment = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleComment == null) {
        break missingId;
      }

      id = R.id.iv_article_like;
      ImageView articleLike = ViewBindings.findChildViewById(rootView, id);
      if (articleLike == null) {
        break missingId;
      }

      id = R.id.iv_more_btn;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.lav_like_count;
      LottieAnimationView likeCountAnim = ViewBindings.findChildViewById(rootView, id);
      if (likeCountAnim == null) {
        break missingId;
      }

      id = R.id.layer_comment;
      Layer commentLayer = ViewBindings.findChildViewById(rootView, id);
      if (commentLayer == null) {
        break missingId;
      }

      id = R.id.layer_like;
      Layer likeLayer = ViewBindings.findChildViewById(rootView, id);
      if (likeLayer == null) {
        break missingId;
      }

      // Field names differ from the ids here: lv becomes loadingView and rv becomes recyclerView,
      // so match code to the layout XML by id rather than by field name.
      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.siv_user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_article_comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.tv_article_like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.v_bottom_comment_bg;
      View bottomCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentBg == null) {
        break missingId;
      }

      id = R.id.view_author;
      View viewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthor == null) {
        break missingId;
      }
      AuthorFollowBinding authorInfo = AuthorFollowBinding.bind(viewAuthor);

      // Casting the root throws ClassCastException when it is not a ConstraintLayout; this happens
      // only after every lookup has succeeded.
      return new ArticleCommentBinding((ConstraintLayout) rootView, commentInfo, articleLike,
          moreButton, likeCountAnim, commentLayer, likeLayer, lv, rv, userAvatar, titleBar,
          commentCount, likeCount, commentText, bottomBg, bottomCommentBg, authorInfo);
    }
    // Only reached by a break, so id holds the first missing id in lookup order; getResourceName
    // converts it to a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
